/*
 * Looks up each required view of a MyTemplateActivity by id in the given source, casts it into the
 * matching field on the target, and wires listeners that call back into the activity. The delete
 * checkbox gets both a checked-change listener and a click listener, so one tap on it can reach
 * both onDeleteChecked and onDelete. unbind clears the same five fields bound here. The select-all
 * text view only gets a listener and is never stored in a field.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class MyTemplateActivity$$ViewBinder<T extends MyTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'rbTitleView'");
    target.rbTitleView = finder.castView(view, R.id.my_title, "field 'rbTitleView'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
    // The description names every member tied to this id, so a failure to find the view reports
    // all three.
    view = finder.findRequiredView(source, R.id.cb_delete, "field 'deleteBox', method 'onDeleteChecked', and method 'onDelete'");
    target.deleteBox = finder.castView(view, R.id.cb_delete, "field 'deleteBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onDeleteChecked(button, checked);
      }
    });
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_checked_all, "field 'checkAllBox'");
    target.checkAllBox = finder.castView(view, R.id.cb_checked_all, "field 'checkAllBox'");
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    target.ll_bottom_bar = finder.castView(view, R.id.ll_bottom_bar, "field 'll_bottom_bar'");
    view = finder.findRequiredView(source, R.id.tv_checked_all, "method 'onAllTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onAllTextViewClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rbTitleView = null;
    target.lv_content = null;
    target.deleteBox = null;
    target.checkAllBox = null;
    target.ll_bottom_bar = null;
  }
}
