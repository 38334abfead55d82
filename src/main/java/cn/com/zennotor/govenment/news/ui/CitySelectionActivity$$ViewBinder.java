/*
 * Binds CitySelectionActivity's city list, progress bar and location text from the layout. bind
 * casts each required view into its field, and the location text also gets a click handler that
 * calls onTextLocation.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class CitySelectionActivity$$ViewBinder<T extends CitySelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cities, "field 'lv_cities'");
    target.lv_cities = finder.castView(view, R.id.lv_cities, "field 'lv_cities'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onTextLocation'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap sends the located
    // city once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextLocation();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv_cities = null;
    target.progressBar = null;
    target.tv_location = null;
  }
}
