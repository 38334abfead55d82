/*
 * Binds NewsListNoticeView's WebView field to the view with id web_view in the given source, and
 * clears the field on unbind.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class NewsListNoticeView$$ViewBinder<T extends cn.com.zennotor.govenment.news.view.NewsListNoticeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    // castView converts the found view to the WebView type of the field.
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override public void unbind(T target) {
    target.web_view = null;
  }
}
