/*
 * Pages through the pushed-article list. The presenter keeps the start offset, sends it with each
 * request and advances it only after a page arrives. reload resets the offset, so its request is
 * for the first page again.
 */
package cn.com.zennotor.govenment.me.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.NewsBean;

/**
 * The pushed articles, 10 a page: each loadNextPage asks for the next page, reload starts over.
 */
public class PushedPresenterImpl implements PushedContract.PushedPresenter {

    private static final int PAGE_SIZE = 10;

    private final PushedContract.PushedView view;
    private final ConfigClient client = new ConfigClient();
    /**
     * Offset of the next page; it grows by PAGE_SIZE per successful page, e.g. 0, 10, 20.
     */
    private int start;

    public PushedPresenterImpl(PushedContract.PushedView view) {
        this.view = view;
    }

    @Override
    public void loadNextPage() {
        String url = String.format("/php/api/index.php?action=pushlist&limit=%s&start=%s", PAGE_SIZE, start);
        client.request(url, new HttpCallback<NewsBean.NewsChannelWrapper>() {
            @Override
            public void onSuccess(NewsBean.NewsChannelWrapper data) {
                // Advanced only on success, so after a failure the next call asks again with the
                // same offset.
                start += PAGE_SIZE;
                view.setRefreshing(false);
                view.showPushedList(data.getResults());
            }

            @Override
            public void onFailure(String message) {
                // A failure only stops the refresh indicator; the list shown stays as it is.
                view.setRefreshing(false);
            }
        });
    }

    @Override
    public void reload() {
        start = 0;
        loadNextPage();
    }
}
