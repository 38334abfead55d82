/*
 * Binds the four weather widgets of a SwitchCityView. bind finds each required view in the source
 * by id, casts it and stores it in the target's matching field. unbind sets the same four fields
 * back to null. No click listeners are attached.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class SwitchCityView$$ViewBinder<T extends SwitchCityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so all four views must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
    target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tv_weather'");
    target.tv_weather = finder.castView(view, R.id.tv_weather, "field 'tv_weather'");
    view = finder.findRequiredView(source, R.id.tv_PM25, "field 'tv_PM25'");
    target.tv_PM25 = finder.castView(view, R.id.tv_PM25, "field 'tv_PM25'");
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'iv_weather'");
    target.iv_weather = finder.castView(view, R.id.iv_weather, "field 'iv_weather'");
  }

  @Override public void unbind(T target) {
    target.tv_temperature = null;
    target.tv_weather = null;
    target.tv_PM25 = null;
    target.iv_weather = null;
  }
}
