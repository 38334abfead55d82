/*
 * Requests the column's news ten at a time, using the view's column sortid and the offset held in
 * start. Each call captures the offset it asked for. The reply sets the next offset from it and
 * asks the view to clear the list only for the first page.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.ColumnContentBean;

/**
 * 政务资讯: pages of 10 from the column's listnews; a page from start 0 replaces the list.
 */
public class AffairsPresenterImpl implements AffairsContract.AffairsPresenter {

    private final AffairsContract.AffairsView view;
    private final ConfigClient http = new ConfigClient();
    private int start = 0;

    public AffairsPresenterImpl(AffairsContract.AffairsView view) {
        this.view = view;
    }

    @Override
    public void loadNext() {
        // Captured so the reply uses the offset of its own request, even if refresh has reset
        // start in the meantime.
        final int from = start;
        String url = String.format("/php/api/index.php?action=listnews&sortid=%s&limit=%s&start=%s",
                view.getColumn().getSortid(), 10, from);
        http.request(url, new HttpCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean data) {
                // Sets the next offset, e.g. a page from 20 sets start to 30; a failure leaves
                // start unchanged.
                start = from + 10;
                view.showRefreshing(false);
                view.showNews(data.getResults(), from == 0);
            }

            @Override
            public void onFailure(String message) {
                view.showRefreshing(false);
            }
        });
    }

    @Override
    public void refresh() {
        start = 0;
        loadNext();
    }
}
