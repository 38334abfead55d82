/*
 * Finds the required pushed-list view by id in the source and stores it in the target's lv_pushed
 * field. unbind clears that field again.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class PushedListActivity$$ViewBinder<T extends PushedListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pushed, "field 'lv_pushed'");
    target.lv_pushed = finder.castView(view, R.id.lv_pushed, "field 'lv_pushed'");
  }

  @Override public void unbind(T target) {
    target.lv_pushed = null;
  }
}
