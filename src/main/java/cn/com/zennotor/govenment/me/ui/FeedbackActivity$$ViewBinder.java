/*
 * ButterKnife binding for FeedbackActivity: bind looks up the content and user EditTexts, casts
 * them into the target's fields, and hooks btn_submit to onSubmit.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_user, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  /**
   * unbind nulls only the two fields and leaves the button's listener in place.
   */
  @Override public void unbind(T target) {
    target.et_content = null;
    target.et_user = null;
  }
}
