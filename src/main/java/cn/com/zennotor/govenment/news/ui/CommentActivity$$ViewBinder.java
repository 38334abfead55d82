/*
 * Binds CommentActivity's refresh layout, web view and input box from the layout. It also attaches
 * click handlers to the send button and the close area; those two views get no field. unbind
 * clears the three fields only.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The send button is looked up only to attach the debounced click that calls onSendComment.
    view = finder.findRequiredView(source, R.id.send, "method 'onSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendComment();
      }
    });
    // The close area is bound in the same way to onClosePage, which finishes the activity.
    view = finder.findRequiredView(source, R.id.rl_close_page, "method 'onClosePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClosePage();
      }
    });
  }

  /**
   * The two click listeners stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.webView = null;
    target.content = null;
  }
}
