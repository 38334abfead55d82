/*
 * Binds the back-button container of the publish-levels screen after the web screen's parent
 * binder has bound its own views, and routes its taps through a debouncing listener to the
 * activity's back handler; unbind clears the field after the parent's cleanup.
 */
package cn.com.zennotor.govenment.publish.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ui.WebActivity$$ViewBinder;

public class PublishLevelsActivity$$ViewBinder<T extends PublishLevelsActivity> extends WebActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onBackClick'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_back = null;
  }
}
