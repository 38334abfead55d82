/*
 * Builds a leadernews query from the view's leader name, URL-encoded as UTF-8, for the first 20
 * items. It passes the reply's results straight to the view; only success is handled.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.NewsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads the news that name the view's leader.
 */
public class LeaderDetailPresenterImpl {

    private LeaderDetailContract.LeaderDetailView view;
    private ConfigClient client = new ConfigClient();

    public LeaderDetailPresenterImpl(LeaderDetailContract.LeaderDetailView view) {
        this.view = view;
    }

    public void start() {
        String url;
        try {
            url = "/php/api/index.php?action=leadernews&name=" + URLEncoder.encode(view.getLeaderBean().getName(), "UTF-8")
                    + "&limit=20&start=0";
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // rethrows as an unchecked exception.
            throw new IllegalStateException(e);
        }
        client.request(url, new HttpCallback<NewsBean.NewsChannelWrapper>() {
            @Override
            public void onSuccess(NewsBean.NewsChannelWrapper data) {
                view.showNews(data.getResults());
            }
        });
    }
}
