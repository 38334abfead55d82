/*
 * Connects MySettingBar to its layout by assigning the three count TextViews to the target's
 * fields. It also attaches debouncing click listeners to the four entry containers, which call the
 * target's navigation methods. Every lookup is required, so a layout missing any of these ids
 * fails during binding rather than later.
 */
package cn.com.zennotor.govenment.me.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class MySettingBar$$ViewBinder<T extends MySettingBar> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tv_read_count'");
        // castView casts the found view to the field's TextView type, and the description string
        // is used in the error if the cast fails.
        target.tv_read_count = finder.castView(view, R.id.tv_read_count, "field 'tv_read_count'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
        target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
        view = finder.findRequiredView(source, R.id.tv_favorite_count, "field 'tv_favorite_count'");
        target.tv_favorite_count = finder.castView(view, R.id.tv_favorite_count, "field 'tv_favorite_count'");
        view = finder.findRequiredView(source, R.id.ll_my_read, "method 'onMyRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMyRead();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_comment, "method 'onMyComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMyComment();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_favorite, "method 'onMyFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMyFavorite();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'onMySetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMySetting();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the three view fields are cleared; the listeners stay on the views, and the target
        // must not touch the count views after unbind.
        target.tv_read_count = null;
        target.tv_comment_count = null;
        target.tv_favorite_count = null;
    }
}
