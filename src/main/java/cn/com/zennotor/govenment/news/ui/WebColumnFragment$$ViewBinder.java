/*
 * Binds the web view and progress bar that WebColumnFragment uses. bind finds each required view
 * by id in the source and casts it into the target's field. unbind sets both fields back to null
 * so the fragment stops holding the views.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.client.core.webkit.RbWebView;
import cn.com.zennotor.govenment.R;

public class WebColumnFragment$$ViewBinder<T extends WebColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override public void unbind(T target) {
    target.web_view = null;
    target.progress_bar = null;
  }
}
