/*
 * Binds GuideActivity's pager and enter button by id, failing if either is missing. Clicks on the
 * button go to onIntoApp through a debouncing listener, which drops rapid repeat clicks. unbind
 * clears both fields, but the click listener stays on the view.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vp_guide'");
    target.vp_guide = finder.castView(view, R.id.vp_guide, "field 'vp_guide'");
    view = finder.findRequiredView(source, R.id.iv_into_app, "field 'iv_into_app' and method 'onIntoApp'");
    target.iv_into_app = finder.castView(view, R.id.iv_into_app, "field 'iv_into_app'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onIntoApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp_guide = null;
    target.iv_into_app = null;
  }
}
