/*
 * Inflates a title bar layout into itself when created from XML and looks up its parts by id on
 * each accessor call. A subclass can supply another layout by overriding getContentView, as long
 * as that layout keeps the same ids.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

/**
 * Title bar. Its content layout (getContentView) holds title_back, title_text (TextView) and
 * title_menu; back finishes the activity unless a caller sets another listener.
 */
public class RbTitleView extends FrameLayout {

    public RbTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getContentView(), this, true);
        // The default back action casts the context to Activity, so the view must be inflated with
        // an Activity context.
        getBackView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    protected int getContentView() {
        return R.layout.ui_rb_title;
    }

    public void setTitle(String title) {
        getTitleView().setText(title);
    }

    public TextView getTitleView() {
        return (TextView) findViewById(R.id.title_text);
    }

    public View getBackView() {
        return findViewById(R.id.title_back);
    }

    public View getMenuView() {
        return findViewById(R.id.title_menu);
    }
}
