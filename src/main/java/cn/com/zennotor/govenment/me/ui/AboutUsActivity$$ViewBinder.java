/*
 * ButterKnife binding for AboutUsActivity: bind finds title_view in the source and routes its
 * clicks to onTitleClick through a debouncing listener.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "method 'onTitleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  /**
   * There is nothing to clear, since no view fields are bound.
   */
  @Override public void unbind(T target) {
  }
}
