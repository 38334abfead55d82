/*
 * Binds the count text and picture views of an ArticleToolbarItem into its fields, failing if
 * either id is missing from the inflated layout; unbind sets both back to null.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class ArticleToolbarItem$$ViewBinder<T extends ArticleToolbarItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
    target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
  }

  @Override public void unbind(T target) {
    target.tv_count = null;
    target.iv_picture = null;
  }
}
