/*
 * Binds the two view fields of AffairsListFragment from an inflated layout. bind finds each id as
 * a required view, so a missing view is an error rather than a null field, and casts it into the
 * field. unbind nulls both fields.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class AffairsListFragment$$ViewBinder<T extends AffairsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_affairs, "field 'lv_affairs'");
    target.lv_affairs = finder.castView(view, R.id.lv_affairs, "field 'lv_affairs'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.lv_affairs = null;
  }
}
