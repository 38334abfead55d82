/*
 * Binds the search screen's views by id into its fields, casting each to the field's type, and
 * attaches debounced click listeners that call the screen's handlers for more history, cancel,
 * clear history, search and back. The search icon and back views are looked up only to take clicks
 * and are never stored, so unbind nulls just the ten stored fields.
 */
package cn.com.zennotor.govenment.search.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every lookup is required: a layout without the id fails binding with the quoted description,
    // which names the field and method involved.
    view = finder.findRequiredView(source, R.id.et_search, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.et_search, "field 'keywords'");
    view = finder.findRequiredView(source, R.id.lv_searched, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.lv_searched, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onMoreHistory'");
    target.tvMoreHistory = finder.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'");
    // Each accepted click reaches doClick, which calls the handler on target; target is declared
    // final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onMoreHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_history_search, "field 'lvHistorySearch'");
    target.lvHistorySearch = finder.castView(view, R.id.lv_history_search, "field 'lvHistorySearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onCancel();
      }
    });
    // Clear history follows the same pattern; its handler deletes every saved keyword.
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tv_clear_history' and method 'onClearHistory'");
    target.tv_clear_history = finder.castView(view, R.id.tv_clear_history, "field 'tv_clear_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClearHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    // The field is a plain View, so no cast is needed.
    target.v_divider = view;
    view = finder.findRequiredView(source, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    target.tv_no_data_msg = finder.castView(view, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    view = finder.findRequiredView(source, R.id.v_clear_divider, "field 'v_clear_divider'");
    target.v_clear_divider = view;
    // Only a click target: no field receives this view.
    view = finder.findRequiredView(source, R.id.ll_search_icon, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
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
    // Only fields are cleared; the listeners already set on the views stay attached.
    target.keywords = null;
    target.searchListView = null;
    target.swipe_container = null;
    target.tvMoreHistory = null;
    target.lvHistorySearch = null;
    target.tvCancel = null;
    target.tv_clear_history = null;
    target.v_divider = null;
    target.tv_no_data_msg = null;
    target.v_clear_divider = null;
  }
}
