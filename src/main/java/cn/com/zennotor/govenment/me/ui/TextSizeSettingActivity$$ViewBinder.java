/*
 * Looks up the text-size list by id and stores it in lv_text_size_setting on bind, failing if the
 * layout lacks it, and clears that field on unbind.
 */
package cn.com.zennotor.govenment.me.ui;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class TextSizeSettingActivity$$ViewBinder<T extends TextSizeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv_text_size_setting = finder.castView(finder.findRequiredView(source, R.id.lv_text_size_setting, "field 'lv_text_size_setting'"), R.id.lv_text_size_setting, "field 'lv_text_size_setting'");
  }

  @Override
  public void unbind(T target) {
    target.lv_text_size_setting = null;
  }
}
