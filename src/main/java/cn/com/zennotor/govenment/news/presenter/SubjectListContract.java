/*
 * Pairs a subject list view, which supplies its column and shows news, with a presenter that loads
 * it.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

public interface SubjectListContract {

    interface SubjectListView {
        ColumnBean getColumn();

        void showNews(List<NewsBean> newsList);
    }

    interface SubjectListPresenter {
        void load();
    }
}
