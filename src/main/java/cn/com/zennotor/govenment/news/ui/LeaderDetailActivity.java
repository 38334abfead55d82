/*
 * Shows one leader's detail as a list of news under a header that holds the leader's profile. The
 * leader arrives as a serialized intent extra; the presenter reads it back through getLeaderBean
 * and delivers the news through showNews. The list reports when its header scrolls in or out, and
 * the title bar is shown or hidden to match.
 */
package cn.com.zennotor.govenment.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.LeaderBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.presenter.LeaderDetailContract;
import cn.com.zennotor.govenment.news.presenter.LeaderDetailPresenterImpl;
import cn.com.zennotor.govenment.ui.BaseActivity;
import cn.com.zennotor.govenment.view.FixableListView;
import cn.com.zennotor.govenment.view.TitleView;

import ice.ui.adapter.BeanViewBinder;

import java.util.ArrayList;
import java.util.List;

public class LeaderDetailActivity extends BaseActivity implements LeaderDetailContract.LeaderDetailView, FixableListView.ScrollListener {

    @Bind(R.id.title_bar)
    TitleView title_bar;

    FixableListView listView;

    LinearLayout headerView;

    private LeaderDetailPresenterImpl presenter;
    private List<NewsBean> newsList = new ArrayList<NewsBean>();
    private LeaderBean leaderBean;
    private NewsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(activity, R.layout.activity_leader_detail, null));

        // The extra is put by LeaderListActivity under the same key; without it getName below
        // throws.
        leaderBean = (LeaderBean) getIntent().getSerializableExtra("leaderBean");

        headerView = (LinearLayout) View.inflate(activity, R.layout.ui_leader_detail_header, null);

        listView = (FixableListView) findViewById(R.id.lv_news);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        listView.addHeaderView(headerView);


        // Bound only after setContentView, because the title bar and back button are looked up in
        // the content view.
        ButterKnife.bind(activity);

        title_bar.setTitle(leaderBean.getName());

        adapter = new NewsAdapter(activity, newsList);
        adapter.setChannelName("高层" + leaderBean.getName());

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        presenter = new LeaderDetailPresenterImpl(this);
        // Started only after leaderBean is read, since the presenter asks this view for it.
        presenter.start();

        // Fill the header from a copy so the indented text does not alter the original bean
        LeaderBean bean = (LeaderBean) leaderBean.clone();
        // The text gets two leading spaces before formatting.
        bean.setText(AppInfoUtil.formatText("  " + bean.getText()));

        BeanViewBinder binder = new BeanViewBinder();
        binder.bind(headerView, bean);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on return from another screen, for example after a news item was
        // opened.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showNews(List<NewsBean> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.adapter.notifyDataSetChanged();

        // The title bar's measured height is given to the list as the height of the area it keeps
        // fixed.
        listView.setFixableViewHeight(title_bar.getMeasuredHeight());
    }

    @Override
    public LeaderBean getLeaderBean() {
        return leaderBean;
    }

    @OnClick(R.id.iv_back)
    void toBack() {
        finish();
    }

    @Override
    public void onHeaderVisibilityChanged(int visibility) {
        // The visibility value from the list is applied to the title bar as it stands.
        title_bar.setVisibility(visibility);
    }
}
