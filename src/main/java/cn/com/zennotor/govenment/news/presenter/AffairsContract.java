/*
 * Links the affairs news list with the presenter that loads the next page or refreshes. The list
 * supplies its column and shows pages that may replace the old list.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

public interface AffairsContract {

    interface AffairsView {
        ColumnBean getColumn();

        void showNews(List<NewsBean> newses, boolean clearOld);

        void showRefreshing(boolean refresh);
    }

    interface AffairsPresenter {
        void loadNext();

        void refresh();
    }
}
