/*
 * The view side of the leader detail screen: it supplies the leader and shows that leader's news.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.govenment.news.model.LeaderBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

import java.util.List;

public interface LeaderDetailContract {

    interface LeaderDetailView {
        void showNews(List<NewsBean> newsList);

        LeaderBean getLeaderBean();
    }
}
