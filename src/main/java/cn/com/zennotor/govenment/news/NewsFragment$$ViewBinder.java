/*
 * Hooks NewsFragment up to its layout: bind looks up the tab indicator, the pager and two arrow
 * images in the given source and stores them in the fragment's fields. It also sends debounced
 * clicks on the rl_down view to toMyColumn. unbind clears those four fields again.
 */
package cn.com.zennotor.govenment.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // without any of these views breaks binding at once.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.iv_down, "field 'down'");
        target.down = finder.castView(view, R.id.iv_down, "field 'down'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        // The rl_down view gets no field; it only carries the click listener that calls the
        // fragment.
        view = finder.findRequiredView(source, R.id.rl_down, "method 'toMyColumn'");
        // DebouncingOnClickListener drops a repeated click that comes in quick succession, so one
        // tap cannot skip two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.toMyColumn();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listener stays on the rl_down view.
     */
    @Override public void unbind(T target) {
        target.indicator = null;
        target.viewPager = null;
        target.down = null;
        target.iv_right = null;
    }
}
