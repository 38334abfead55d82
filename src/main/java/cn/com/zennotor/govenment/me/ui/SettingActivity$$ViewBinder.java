/*
 * Wires the settings screen's views to SettingActivity. Five views are looked up and stored in the
 * activity's fields, and six rows get click listeners that call the activity's handlers. unbind
 * clears the stored fields, so the activity should not read them after unbinding.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view looked up here must exist in the bound layout.
    target.switch_not_load_image_model = finder.castView(finder.findRequiredView(source, R.id.switch_not_load_image_model, "field 'switch_not_load_image_model'"), R.id.switch_not_load_image_model, "field 'switch_not_load_image_model'");
    // The view is kept in a local so one lookup serves both the field and the click listener. The
    // debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled.
    view = finder.findRequiredView(source, R.id.view_clear_cache, "field 'view_clear_cache' and method 'onClearCache'");
    target.view_clear_cache = finder.castView(view, R.id.view_clear_cache, "field 'view_clear_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    target.view_check_version = finder.castView(finder.findRequiredView(source, R.id.view_check_version, "field 'view_check_version'"), R.id.view_check_version, "field 'view_check_version'");
    // The row's id is view_logout while the field is btn_logout; the same view object is stored in
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.view_logout, "field 'btn_logout' and method 'toLogout'");
    target.btn_logout = finder.castView(view, R.id.view_logout, "field 'btn_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_download, "field 'btn_download' and method 'onChatWeiBoClick'");
    target.btn_download = finder.castView(view, R.id.view_download, "field 'btn_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatWeiBoClick();
      }
    });
    // The favorite, about and portal rows get only a listener and no field. The favorite and about
    // handlers receive the tapped view, and onAboutClick reads its label from that view.
    view = finder.findRequiredView(source, R.id.view_favorite, "method 'onFavoriteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_about, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_portal, "method 'onPortalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortalClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.switch_not_load_image_model = null;
    target.view_clear_cache = null;
    target.view_check_version = null;
    target.btn_logout = null;
    target.btn_download = null;
  }
}
