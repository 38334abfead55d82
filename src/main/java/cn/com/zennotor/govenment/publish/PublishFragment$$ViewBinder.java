/*
 * Binds the web view and progress bar of a PublishFragment. bind finds each required view in the
 * source, which is the fragment's inflated root, and stores it in the target's field. unbind nulls
 * both fields.
 */
package cn.com.zennotor.govenment.publish;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class PublishFragment$$ViewBinder<T extends PublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
