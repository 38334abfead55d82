/*
 * Binds the share and favorite items of an ArticleToolbar. Each required view is cast into its
 * field and given a click listener that calls onSharedClick or onFavoriteClick on the target.
 * unbind clears both fields but leaves the listeners on the views.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class ArticleToolbar$$ViewBinder<T extends ArticleToolbar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_share, "field 'tb_share' and method 'onSharedClick'");
    target.tb_share = finder.castView(view, R.id.tb_share, "field 'tb_share'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tb_favorite, "field 'tb_favorite' and method 'onFavoriteClick'");
    target.tb_favorite = finder.castView(view, R.id.tb_favorite, "field 'tb_favorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tb_share = null;
    target.tb_favorite = null;
  }
}
