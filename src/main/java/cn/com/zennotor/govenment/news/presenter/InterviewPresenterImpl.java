/*
 * Pages a column's listnews items ten at a time into one list and hands the view that whole list
 * after each successful load. refresh empties the list, so the next request starts at zero.
 * Success and failure both turn off the view's refreshing state.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.ArrayList;
import java.util.List;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.ColumnContentBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

/**
 * 访谈: pages of 10 from the column's listnews; the view always gets every item loaded so far.
 */
public class InterviewPresenterImpl implements InterviewContract.InterviewPresenter {

    private final InterviewContract.InterviewView view;
    private final ConfigClient http = new ConfigClient();
    private final List<NewsBean> loaded = new ArrayList<>();

    public InterviewPresenterImpl(InterviewContract.InterviewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The offset is captured before the request. For example, with 20 items loaded it asks for
        // start=20, and the callback uses this copy rather than a later size.
        final int from = loaded.size();
        String url = String.format("/php/api/index.php?action=listnews&sortid=%s&limit=%s&start=%s",
                view.getColumn().getSortid(), 10, from);
        http.request(url, new HttpCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean data) {
                // A reply to a start-at-zero request replaces the list instead of extending it.
                if (from == 0) {
                    loaded.clear();
                }
                loaded.addAll(data.getResults());
                view.setRefreshing(false);
                view.showNews(loaded);
            }

            @Override
            public void onFailure(String message) {
                view.setRefreshing(false);
            }
        });
    }

    @Override
    public void refresh() {
        loaded.clear();
        loadData();
    }
}
