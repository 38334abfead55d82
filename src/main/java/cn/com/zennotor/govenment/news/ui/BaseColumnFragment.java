/*
 * An abstract home pager page that holds the column it shows, set through the protected setter. It
 * also exposes activity launching so collaborators holding the fragment can start screens through
 * it.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Intent;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.ui.BaseFragment;

/**
 * A page of the home pager showing one column.
 */
public abstract class BaseColumnFragment extends BaseFragment {

    protected ColumnBean column;

    protected void setColumn(ColumnBean column) {
        this.column = column;
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
