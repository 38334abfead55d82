/*
 * Builds paged search URLs and passes each successful page to the view. search and loadMore share
 * the start offset. search resets it to 0, and each successful response moves it on by PAGE_SIZE,
 * so loadMore fetches the page after the last one that arrived. A failure leaves the offset
 * unchanged and only stops the refresh indicator.
 */
package cn.com.zennotor.govenment.search.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.NewsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the articles by keyword, 10 a page: search gives the first page, loadMore the next.
 */
public class SearchPresenter {

    private static final int PAGE_SIZE = 10;

    private SearchContract.SearchResultView view;
    private ConfigClient client = new ConfigClient();
    private int start;

    public SearchPresenter(SearchContract.SearchResultView view) {
        this.view = view;
    }

    public void search(String keyword) {
        start = 0;
        load(keyword);
    }

    public void loadMore(String keyword) {
        load(keyword);
    }

    private void load(String keyword) {
        String url;
        try {
            // For the keyword "a b" on the second page, this gives keyword=a+b&limit=10&start=10,
            // because URLEncoder turns spaces into plus signs.
            url = String.format("/php/api/index.php?action=search&keyword=%s&limit=%s&start=%s",
                    URLEncoder.encode(keyword, "UTF-8"), PAGE_SIZE, start);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        client.request(url, new HttpCallback<NewsBean.NewsChannelWrapper>() {
            @Override
            public void onSuccess(NewsBean.NewsChannelWrapper data) {
                // The offset moves only on success, so after a failed page the next loadMore asks
                // for the same offset again.
                start += PAGE_SIZE;
                view.setRefreshing(false);
                view.onResultsLoaded(data.getResults());
            }

            @Override
            public void onFailure(String message) {
                view.setRefreshing(false);
            }
        });
    }
}
