/*
 * Pairs a column news view with a presenter that starts, refreshes and loads more. The view takes
 * top news and normal news separately, plus a flag marking a first-page result.
 */
package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;

import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

public interface NewsListContract {

    interface NewsListView {
        ColumnBean getColumn();

        void showNews(List<NewsBean> topNews, List<NewsBean> normalNews, boolean refresh);

        void setRefreshing(boolean refreshing);

        Context getContext();
    }

    interface NewsListPresenter {
        void start();

        void refresh();

        void loadMore();
    }
}
