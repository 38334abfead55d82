/*
 * Header bar on the "me" page that shows how many read marks, comments and favorites exist. Each
 * count has a link to its own list screen, and there is also a settings entry. The constructor
 * inflates the layout, binds views and clicks, creates the three DAOs and fills the counts once.
 * refreshCounts can be called again later to reload them. Each navigation click logs an analytics
 * event with its label before starting the activity.
 */
package cn.com.zennotor.govenment.me.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.CommentBean;
import cn.com.zennotor.govenment.me.model.CommentDao;
import cn.com.zennotor.govenment.me.model.FavoriteDao;
import cn.com.zennotor.govenment.me.model.ReadMarkDao;
import cn.com.zennotor.govenment.me.ui.MyCommentsActivity;
import cn.com.zennotor.govenment.me.ui.MyFavoriteActivity;
import cn.com.zennotor.govenment.me.ui.MyReadMarkActivity;
import cn.com.zennotor.govenment.me.ui.SettingActivity;

import java.util.HashMap;
import java.util.List;

public class MySettingBar extends FrameLayout {

    @Bind(R.id.tv_read_count)
    TextView tv_read_count;

    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;

    @Bind(R.id.tv_favorite_count)
    TextView tv_favorite_count;

    Context context;

    ReadMarkDao readMarkDao;

    CommentDao commentDao;

    FavoriteDao favoriteDao;

    public MySettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.ui_me_setting_bar, this);
        // Binding must precede refreshCounts, which writes into the bound TextViews; reversing the
        // order would dereference null fields.
        ButterKnife.bind(this);

        readMarkDao = new ReadMarkDao(context);
        commentDao = new CommentDao(context);
        favoriteDao = new FavoriteDao(context);

        // The DAOs are created just above because refreshCounts queries all three of them.
        refreshCounts();
    }

    /**
     * Reads and favorites use the DAOs' count. Comments are counted by loading the list from
     * queryAll(false) and taking its size, with a null list treated as zero.
     */
    public void refreshCounts() {
        long readCount = readMarkDao.count();
        setCountView(tv_read_count, readCount);

        List<CommentBean> commentBeans = commentDao.queryAll(false);
        long commentCount = 0;
        if (commentBeans != null) {
            commentCount = commentBeans.size();
        }
        setCountView(tv_comment_count, commentCount);

        long favoriteCount = favoriteDao.count();
        setCountView(tv_favorite_count, favoriteCount);
    }

    private void setCountView(TextView view, long count) {
        // A zero or negative count hides the badge with GONE, so it takes no space; for example, 3
        // shows "3" and 0 hides it.
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText("" + count);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 我的阅读
     */
    @OnClick(R.id.ll_my_read)
    void onMyRead() {
        trackClick("阅读");
        Intent intent = new Intent(context, MyReadMarkActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的评论
     */
    @OnClick(R.id.ll_my_comment)
    void onMyComment() {
        trackClick("评论");
        Intent intent = new Intent(context, MyCommentsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.ll_my_favorite)
    void onMyFavorite() {
        trackClick("收藏");
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置
     */
    @OnClick(R.id.ll_setting)
    void onMySetting() {
        trackClick("设置");
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 统计点击
     */
    public void trackClick(String label) {
        // Uses the same event name and key as the middle menu, so both bars report under one event
        // and differ only by label.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("我的", label);
        Analytics.onEvent(getContext(), "me_click_label", hashMap);
    }
}
