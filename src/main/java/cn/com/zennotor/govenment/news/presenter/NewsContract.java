/*
 * The home view contract: it shows the subscribed column list and provides a Context for data
 * access.
 */
package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;

import java.util.List;

import cn.com.zennotor.govenment.news.model.ColumnBean;

public interface NewsContract {

    interface NewsView {
        void showColumns(List<ColumnBean> beans);

        Context getContext();
    }
}
