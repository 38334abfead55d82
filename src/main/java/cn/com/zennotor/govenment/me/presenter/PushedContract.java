/*
 * Pairs the pushed-articles list view, which gets each page and a refresh-state switch, with its
 * paging presenter.
 */
package cn.com.zennotor.govenment.me.presenter;

import cn.com.zennotor.govenment.news.model.NewsBean;

import java.util.List;

public interface PushedContract {

    interface PushedView {
        void showPushedList(List<NewsBean> items);

        void setRefreshing(boolean refreshing);
    }

    interface PushedPresenter {
        void loadNextPage();

        void reload();
    }
}
