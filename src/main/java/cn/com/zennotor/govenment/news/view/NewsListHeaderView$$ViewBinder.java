/*
 * Wires NewsListHeaderView's carousel and leader toolbar fields to their views. It also attaches
 * click handlers that forward taps on the high-rise, figure-paper and vision-window icons to the
 * matching methods on the target. The quoted strings only describe the binding in failure
 * messages.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class NewsListHeaderView$$ViewBinder<T extends cn.com.zennotor.govenment.news.view.NewsListHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id vp_header is stored in the field imageBrower.
    view = finder.findRequiredView(source, R.id.vp_header, "field 'imageBrower'");
    target.imageBrower = finder.castView(view, R.id.vp_header, "field 'imageBrower'");
    view = finder.findRequiredView(source, R.id.ll_head_rise, "field 'highRiseLayout'");
    target.highRiseLayout = finder.castView(view, R.id.ll_head_rise, "field 'highRiseLayout'");
    view = finder.findRequiredView(source, R.id.iv_high_rise, "method 'onHighRise'");
    // ButterKnife's debouncing listener ignores a second click that comes in before the first has
    // been handled, so one tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHighRise();
      }
    });
    // The icon views are looked up for their listeners only; no field keeps them.
    view = finder.findRequiredView(source, R.id.iv_figure_paper, "method 'onFigurePaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFigurePaper();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vision_window, "method 'onVisionWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVisionWindow();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay set on the icon views.
   */
  @Override public void unbind(T target) {
    target.imageBrower = null;
    target.highRiseLayout = null;
  }
}
