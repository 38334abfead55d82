package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.govenment.R;

/**
 * The My Columns title bar; its menu is the "done" button.
 */
public class MyColumnTitleView extends RbTitleView {

    public MyColumnTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.ui_my_column_title;
    }
}
