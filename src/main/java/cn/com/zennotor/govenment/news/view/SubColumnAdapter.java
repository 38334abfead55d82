package cn.com.zennotor.govenment.news.view;

import android.app.Activity;

import cn.com.zennotor.govenment.news.model.ColumnBean;

import java.util.List;

/**
 * Cells of the columns not on the home tabs.
 */
public class SubColumnAdapter extends MainColumnAdapter {

    public SubColumnAdapter(Activity activity, List<ColumnBean> columns) {
        super(activity, columns);
    }
}
