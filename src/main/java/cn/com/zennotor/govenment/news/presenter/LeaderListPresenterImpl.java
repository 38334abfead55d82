/*
 * Requests the leaders of the view's city by URL-encoding the city name into the leaders query,
 * then shows the reply's results list. start only delegates to loadData, which can be called again
 * to reload. Either outcome clears the view's refreshing state.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.LeaderBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Loads the leaders of the view's local bean city.
 */
public class LeaderListPresenterImpl {

    private LeaderListContract.LeaderListView view;
    private ConfigClient client = new ConfigClient();

    public LeaderListPresenterImpl(LeaderListContract.LeaderListView view) {
        this.view = view;
    }

    public void start() {
        loadData();
    }

    public void loadData() {
        String url;
        try {
            url = "/php/api/index.php?action=leaders&city=" + URLEncoder.encode(view.getLocalBean().getCity(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        client.request(url, new HttpCallback<LeaderResult>() {
            @Override
            public void onSuccess(LeaderResult data) {
                view.setRefreshing(false);
                view.showLeaders(data.results);
            }

            @Override
            public void onFailure(String message) {
                view.setRefreshing(false);
            }
        });
    }

    /**
     * The reply type the client fills; only results is read and passed on to the view.
     */
    static class LeaderResult {
        List<LeaderBean> results;
    }
}
