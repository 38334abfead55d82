/*
 * Groups the search screen's view callbacks: a page of NewsBean results, and the refresh
 * indicator.
 */
package cn.com.zennotor.govenment.search.presenter;

import cn.com.zennotor.govenment.news.model.NewsBean;

import java.util.List;

public interface SearchContract {

    interface SearchResultView {
        void onResultsLoaded(List<NewsBean> newsBeanList);

        void setRefreshing(boolean refreshing);
    }
}
