/*
 * Lists the user's saved comments on top of MyTemplateActivity. It supplies a CommentDao, the item
 * layout and the end-of-list and empty texts, then plugs in a renderer and a click handler. Each
 * row shows the article title after a string-resource prefix, the user name, the comment text and
 * a formatted time. Tapping a row rebuilds the stored NewsBean from its JSON and opens it in
 * ArticleActivity.
 */
package cn.com.zennotor.govenment.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.TimeFormatter;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.CommentBean;
import cn.com.zennotor.govenment.me.model.CommentDao;
import cn.com.zennotor.govenment.me.view.ItemRenderers;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;

import com.google.gson.Gson;

public class MyCommentsActivity extends MyTemplateActivity {

    TimeFormatter timeFormatter = TimeFormatter.getInstance(); //时间格式化
    Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        // The renderer and click listener are attached to the inherited adapter and list only
        // after super.onCreate has run.
        rbTitleView.getTitleView().setText("我的评论");

        adapter.setItemRenderer(itemRenderer);
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * 创建数据库对象
     */
    @Override
    protected RbDao createDao() {
        // CommentDao filters by access token, so without a token this screen gets an empty list.
        return new CommentDao(this);
    }

    /**
     * 设置 ListView item
     */
    @Override
    protected int getItemLayout() {
        return R.layout.item_my_comments;
    }

    /**
     * listView 已显示全部文字
     */
    @Override
    protected String getAllShownText() {
        return "已显示全部评论";
    }

    /**
     * 空列表显示文字
     */
    @Override
    protected String getEmptyText() {
        return "尚未作出任何评论哦";
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes beans directly, and beans holds the CommentBean rows from
            // CommentDao.
            CommentBean bean = (CommentBean) beans.get(position);
            // The article is stored as JSON on the comment row and rebuilt with Gson before it is
            // passed as the "news" extra.
            NewsBean news = gson.fromJson(bean.getJson(), NewsBean.class);

            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("news", news);
            intent.putExtra("portal", "我的评论");
            startActivity(intent);
        }
    };

    ItemRenderers.ItemRenderer itemRenderer = new ItemRenderers.ItemRenderer() {
        @Override
        public void render(int position, View convertView, ViewGroup parent, Object item) {
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_comment = (TextView) convertView.findViewById(R.id.tv_content);
            TextView tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            CommentBean bean = (CommentBean) item;
            String title = bean.getArticleTitle();

            tv_title.setText(getString(R.string.me_comment_original) + title);
            // The nick always comes from the current UserManager name, not from a value stored on
            // the comment.
            tv_nick.setText(UserManager.getInstance(context).getUserName());
            tv_comment.setText(bean.getContent());
            // time is the same field CommentDao sorts on.
            tv_time.setText(timeFormatter.format(bean.getTime()));
        }
    };
}
