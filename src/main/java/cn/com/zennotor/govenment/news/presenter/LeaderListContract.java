/*
 * The view side of the leader list: it supplies the local bean holding the city, shows leaders and
 * toggles the refresh state.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.govenment.news.model.LeaderBean;
import cn.com.zennotor.govenment.news.model.LeaderLocalBean;

import java.util.List;

public interface LeaderListContract {

    interface LeaderListView {
        void showLeaders(List<LeaderBean> leaderList);

        LeaderLocalBean getLocalBean();

        void setRefreshing(boolean refreshing);
    }
}
