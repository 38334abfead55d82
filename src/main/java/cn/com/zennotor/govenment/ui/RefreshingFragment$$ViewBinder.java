/*
 * Looks up the required swipe container by id, failing if it is missing, and casts it into
 * RefreshingFragment's swipe_container field. unbind nulls that field again.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class RefreshingFragment$$ViewBinder<T extends RefreshingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
  }

  @Override public void unbind(T target) {
    target.swipe_container = null;
  }
}
