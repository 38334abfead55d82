/*
 * Binds NewsListGallery's three image fields to the views with ids iv_pic1, iv_pic2 and iv_pic3
 * found in the given source, and clears those fields again on unbind.
 */
package cn.com.zennotor.govenment.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class NewsListGallery$$ViewBinder<T extends cn.com.zennotor.govenment.news.view.NewsListGallery> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'");
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'");
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'");
  }

  /**
   * Only the field references are cleared; the views stay in the layout.
   */
  @Override public void unbind(T target) {
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
  }
}
