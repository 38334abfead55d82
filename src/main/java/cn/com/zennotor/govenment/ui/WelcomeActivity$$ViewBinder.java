/*
 * Fills WelcomeActivity's five view fields from source, failing if any view is missing. It also
 * wires taps on iv_ad to onAdImageClick and taps on ll_ad_skip to onSkipAd. unbind nulls the
 * fields but leaves the click listeners on the views.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'iv_welcome'");
    target.iv_welcome = finder.castView(view, R.id.iv_welcome, "field 'iv_welcome'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onAdImageClick'");
    target.iv_ad = finder.castView(view, R.id.iv_ad, "field 'iv_ad'");
    // DebouncingOnClickListener ignores repeated taps that arrive before it re-enables itself on
    // the main thread, so a quick double tap runs onAdImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAdImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timing, "field 'tv_timing'");
    target.tv_timing = finder.castView(view, R.id.tv_timing, "field 'tv_timing'");
    // The view id ll_ad_skip binds to the field named ll_ad_timing, and a tap on it skips the ad.
    view = finder.findRequiredView(source, R.id.ll_ad_skip, "field 'll_ad_timing' and method 'onSkipAd'");
    target.ll_ad_timing = finder.castView(view, R.id.ll_ad_skip, "field 'll_ad_timing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSkipAd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_welcome = null;
    target.tv_version = null;
    target.iv_ad = null;
    target.tv_timing = null;
    target.ll_ad_timing = null;
  }
}
