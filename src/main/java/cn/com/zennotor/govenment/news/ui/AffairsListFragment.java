/*
 * Shows one column's news in a pull-to-refresh, load-more list. The presenter created in
 * onCreateView calls back into showNews and showRefreshing. Pulling down calls presenter.refresh,
 * and reaching the list end calls presenter.loadNext. Both refill newsList, the list the adapter
 * draws from, and a tapped row is opened through LinkResolver.
 */
package cn.com.zennotor.govenment.news.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.event.EventDispatcher;
import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.presenter.AffairsContract;
import cn.com.zennotor.govenment.news.presenter.AffairsContract.AffairsView;
import cn.com.zennotor.govenment.news.presenter.AffairsPresenterImpl;

import ice.ui.adapter.BeanListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 政务资讯列表
 */
public class AffairsListFragment extends BaseColumnFragment
        implements MySwipeRefreshLayout.ChildScrollUpListener, AffairsView {

    /**
     * Backing list shared with the adapter by reference; showNews changes it in place and then
     * notifies the adapter.
     */
    List<NewsBean> newsList = new ArrayList<>();
    BeanListAdapter adapter;

    @Bind(R.id.swipe_container) MySwipeRefreshLayout refreshLayout;
    @Bind(R.id.lv_affairs) MyListView lv_affairs;

    public static AffairsListFragment newInstance(ColumnBean column) {
        AffairsListFragment fragment = new AffairsListFragment();
        fragment.setColumn(column);
        return fragment;
    }

    @Override
    protected void setColumn(ColumnBean column) {
        super.setColumn(column);
    }

    @Override
    public void showNews(List<NewsBean> newses, boolean clearOld) {
        if (clearOld) {
            newsList.clear();
            lv_affairs.resetLoadMore();
        }
        newsList.addAll(newses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }

    @Override
    public boolean canChildScrollUp() {
        // Returns true (the list can still scroll up) unless the first row is fully at the top.
        // With no rows laid out, getChildAt(0) is null and this returns false, so an empty list
        // can be pulled to refresh.
        return lv_affairs.getFirstVisiblePosition() > 0 ||
                lv_affairs.getChildAt(0) != null && lv_affairs.getChildAt(0).getTop() < 0;
    }

    // 接口
    AffairsContract.AffairsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_affairs_list, null);
        // Fills the @Bind fields through the generated binder; every use of refreshLayout or
        // lv_affairs below depends on this step.
        ButterKnife.bind(this, view);

        presenter = new AffairsPresenterImpl(this);

        // The adapter wraps newsList itself, so later changes to the list show after
        // notifyDataSetChanged.
        adapter = new BeanListAdapter(context, newsList, R.layout.item_affairs_list);
        lv_affairs.setAdapter(adapter);
        lv_affairs.setOnItemClickListener(itemClickListener);

        lv_affairs.setOnLoadMoreListener(new LoadMoreListener(), 10);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Lets the refresh gesture start only when canChildScrollUp reports that the list is at
        // its top.
        refreshLayout.setChildScrollUpListener(this);

        // The first page is requested only after the adapter and listeners are set, because
        // showNews depends on them.
        presenter.loadNext();

        return view;
    }

    class LoadMoreListener implements MyListView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            presenter.loadNext();
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The row position indexes straight into newsList, the same list the adapter renders.
            NewsBean news = newsList.get(i);

            LinkResolver.getInstance(context).openNews(news);
        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            presenter.refresh();
            // Posts event 1 on the shared dispatcher along with each refresh.
            EventDispatcher.getInstance().post(1);

        }
    };

}
