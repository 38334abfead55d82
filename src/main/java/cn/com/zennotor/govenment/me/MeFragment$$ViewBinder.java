/*
 * Wires MeFragment's annotated fields and click methods to views of its inflated layout when
 * ButterKnife.bind(this, v) runs in onCreateView. bind looks up each id with findRequiredView,
 * which throws if the view is absent, and casts the view into its field. It gives four views a
 * debounced listener that calls the matching fragment method, and unbind clears the fields again.
 */
package cn.com.zennotor.govenment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.view.MySettingBar;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * `view` is reused for every lookup, so each setOnClickListener has to come right after its own
   * findRequiredView and before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    target.iv_head_portrait = finder.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.my_setting_bar, "field 'my_setting_bar'");
    target.my_setting_bar = finder.castView(view, R.id.my_setting_bar, "field 'my_setting_bar'");
    // The description names both the field and the method, so the exception for a missing view
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tv_weibo' and method 'toWeibo'");
    target.tv_weibo = finder.castView(view, R.id.tv_weibo, "field 'tv_weibo'");
    // ButterKnife's debouncing drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap starts only one authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat' and method 'toWechat'");
    target.tv_wechat = finder.castView(view, R.id.tv_wechat, "field 'tv_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'toQQ'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_third, "field 'll_login_third'");
    target.ll_login_third = finder.castView(view, R.id.ll_login_third, "field 'll_login_third'");
    view = finder.findRequiredView(source, R.id.ll_header_me, "field 'll_header_me'");
    target.ll_header_me = finder.castView(view, R.id.ll_header_me, "field 'll_header_me'");
    // Only a listener is bound here, with no field, which is why unbind has no line for
    // ll_header_login.
    view = finder.findRequiredView(source, R.id.ll_header_login, "method 'toLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toLogin();
      }
    });
  }

  /**
   * Only fields are nulled; the listeners stay on the views and still reference target through the
   * anonymous classes.
   */
  @Override public void unbind(T target) {
    target.iv_head_portrait = null;
    target.tv_user_name = null;
    target.my_setting_bar = null;
    target.tv_weibo = null;
    target.tv_wechat = null;
    target.tv_qq = null;
    target.ll_login_third = null;
    target.ll_header_me = null;
  }
}
