/*
 * Connects a LeaderListActivity's title strip and leader list to their fields and wires its back
 * button to toBack. Each view is required and found by resource id. Unbinding nulls the two
 * fields; the click listener stays attached to the button view.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class LeaderListActivity$$ViewBinder<T extends LeaderListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.ll_title = null;
        target.lv_leader = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both fields are filled before any listener is attached.
        target.ll_title = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
        target.lv_leader = finder.castView(finder.findRequiredView(source, R.id.lv_leader, "field 'lv_leader'"), R.id.lv_leader, "field 'lv_leader'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'toBack'")).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View view
                ) {
                    // Reached through ButterKnife's debouncing click listener.
                    target.toBack();
                }
            });
    }

}
