/*
 * Wires MainActivity's title-bar search and personal icons, each found by id and required to
 * exist. Their clicks go to onSearchClick and onPersonalClick through debouncing listeners that
 * ignore rapid repeat clicks. No fields are bound, so unbind has nothing to clear.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_title_search, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_title_personal, "method 'onPersonalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPersonalClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
