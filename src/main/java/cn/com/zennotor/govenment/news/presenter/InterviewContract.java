/*
 * Pairs a view that supplies its column and shows news and the refresh state with a presenter that
 * loads data and refreshes.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

public interface InterviewContract {

    interface InterviewView {
        ColumnBean getColumn();

        void showNews(List<NewsBean> newsList);

        void setRefreshing(boolean refreshing);
    }

    interface InterviewPresenter {
        void loadData();

        void refresh();
    }
}
