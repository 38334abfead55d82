/*
 * Title bar built on RbTitleView that supplies ui_title as its layout through getContentView.
 */
package cn.com.zennotor.govenment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.govenment.R;

public class TitleView extends RbTitleView {
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires the menu view to be an ImageView; any other type throws ClassCastException.
     */
    public void setMenuIcon(int ic) {
        ((ImageView) (getMenuView())).setImageResource(ic);
    }

    @Override
    protected int getContentView() {
        return R.layout.ui_title;
    }
}
