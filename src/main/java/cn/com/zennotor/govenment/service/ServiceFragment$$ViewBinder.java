/*
 * Connects a ServiceFragment to its layout. bind looks up the web view and progress bar by id,
 * failing if either is missing, and casts each into the fragment's field. unbind nulls both fields
 * so the fragment no longer holds the views.
 */
package cn.com.zennotor.govenment.service;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override public void unbind(T target) {
    target.wv_content = null;
    target.progress_bar = null;
  }
}
