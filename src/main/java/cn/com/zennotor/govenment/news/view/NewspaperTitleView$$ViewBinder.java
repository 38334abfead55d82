/*
 * Wires a NewspaperTitleView to its layout. bind looks up the favorite and share views in the
 * source and stores the favorite image in the target's field. It routes clicks on each view to the
 * target's onFavorite or onShared. unbind clears only that stored field.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class NewspaperTitleView$$ViewBinder<T extends NewspaperTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'iv_favorite' and method 'onFavorite'");
    target.iv_favorite = finder.castView(view, R.id.iv_favorite, "field 'iv_favorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFavorite();
      }
    });
    // The share view is only looked up to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_shared, "method 'onShared'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShared();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_favorite = null;
  }
}
