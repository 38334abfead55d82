/*
 * Connects a LeaderDetailActivity's title bar field and wires its back button to toBack, with each
 * view looked up by resource id as a required view.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class LeaderDetailActivity$$ViewBinder<T extends LeaderDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.title_bar = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Only the title bar is kept as a field; the back button exists only to get its click
        // listener.
        target.title_bar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'toBack'")).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View view
                ) {
                    // ButterKnife's debouncing listener routes the click here through doClick
                    // instead of onClick.
                    target.toBack();
                }
            });
    }

}
