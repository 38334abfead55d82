/*
 * Wires each of the four menu entries in the MyMiddleTableMenu layout to its handler. For each
 * view id it looks the view up in the inflated source and installs a debouncing click listener
 * that calls the matching package-private method on the target. No fields are bound, so there is
 * nothing to clear on unbind.
 */
package cn.com.zennotor.govenment.me.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class MyMiddleTableMenu$$ViewBinder<T extends MyMiddleTableMenu> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so a layout without this id fails while binding; the string only
        // names the binding in that error.
        view = finder.findRequiredView(source, R.id.tv_push_receive, "method 'toPushedList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toPushedList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_night_mode, "method 'toNightMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toNightMode();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_feedback, "method 'toFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toFeedback();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recommend_app, "method 'toRecommendAPP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toRecommendAPP();
            }
        });
    }

    /**
     * Left empty because only listeners were attached and the target holds no bound view
     * references.
     */
    @Override public void unbind(T target) {
    }
}
