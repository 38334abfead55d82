/*
 * Drives a column's news list through NewsDao, which holds the paging position. start and loadMore
 * request from wherever the dao stands, while refresh first resets its start index to zero. Each
 * reply ends the refreshing state and forwards both lists and the first-page flag.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.List;

import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.NewsDao;

/**
 * Pages a column's news through NewsDao: the first page on start and refresh, the next on load more.
 */
public class NewsListPresenterImpl implements NewsListContract.NewsListPresenter {

    private final NewsListContract.NewsListView view;
    private final NewsDao newsDao;

    public NewsListPresenterImpl(NewsListContract.NewsListView view) {
        this.view = view;
        newsDao = new NewsDao(view.getContext());
    }

    @Override
    public void start() {
        load();
    }

    @Override
    public void refresh() {
        newsDao.setStartIndex(0);
        load();
    }

    @Override
    public void loadMore() {
        load();
    }

    private void load() {
        newsDao.requestNews(view.getColumn(), view, new NewsDao.NewsCallBack() {
            @Override
            public void onReceiveNews(List<NewsBean> newses, List<NewsBean> topPics, boolean isFirstPage) {
                view.setRefreshing(false);
                // The callback delivers top pictures second, but the view expects them first, so
                // the order is swapped here.
                view.showNews(topPics, newses, isFirstPage);
            }
        });
    }
}
