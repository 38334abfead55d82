/*
 * Binds NewsListNormalView's picture and tag ImageViews to the ids iv_pic and iv_tag in the given
 * source, and clears both fields on unbind.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class NewsListNormalView$$ViewBinder<T extends cn.com.zennotor.govenment.news.view.NewsListNormalView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");
  }

  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.iv_tag = null;
  }
}
