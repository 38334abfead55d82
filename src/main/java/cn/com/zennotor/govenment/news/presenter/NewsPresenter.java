/*
 * Builds the home tabs from the ColumnDao table. The table is seeded from the assets copy whenever
 * it is empty. Only columns whose subscribe flag is 0 are shown. start and refresh do identical
 * work, each with a new dao.
 */
package cn.com.zennotor.govenment.news.presenter;

import java.util.ArrayList;
import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.ColumnDao;

/**
 * The home tabs: the subscribed columns of the ColumnBean table, which starts from columns.json.
 */
public class NewsPresenter {

    private NewsContract.NewsView view;

    public NewsPresenter(NewsContract.NewsView view) {
        this.view = view;
    }

    public void start() {
        refresh();
    }

    public void refresh() {
        ColumnDao dao = new ColumnDao(view.getContext());
        List<ColumnBean> all = dao.getColumnsFromDb();
        if (all.isEmpty()) {
            all = dao.getColumnsFromAssets();
            dao.create(all);
        }
        List<ColumnBean> subscribed = new ArrayList<>();
        for (ColumnBean bean : all) {
            // A value of 0 marks a shown column; any other value leaves the column out of the
            // tabs.
            if (bean.getSubscribe() == 0) {
                subscribed.add(bean);
            }
        }
        view.showColumns(subscribed);
    }
}
