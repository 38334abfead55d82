/*
 * Copies the views with ids title_view and progress_bar from source into WebActivity's titleView
 * and progress_bar fields, failing if either view is absent; unbind sets both fields back to null.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.progress_bar = null;
  }
}
