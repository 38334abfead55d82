/*
 * Loads one fixed page, the first 20 listnews items of the view's column, and shows the results.
 * Every load builds a new client and requests from start=0, so repeated calls fetch the same page
 * again. Failure has no handler here.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.ColumnContentBean;

/**
 * 专题: the column's first 20 items.
 */
public class SubjectListPresenterImpl implements SubjectListContract.SubjectListPresenter {

    private final SubjectListContract.SubjectListView view;

    public SubjectListPresenterImpl(SubjectListContract.SubjectListView view) {
        this.view = view;
    }

    @Override
    public void load() {
        String url = String.format("/php/api/index.php?action=listnews&sortid=%s&limit=%s&start=%s",
                view.getColumn().getSortid(), 20, 0);
        new ConfigClient().request(url, new HttpCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean data) {
                view.showNews(data.getResults());
            }
        });
    }
}
