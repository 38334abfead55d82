/*
 * ButterKnife binder for ItemNextIndicator. bind finds the three child views by id in the source
 * and casts each to its field's type before assigning it to the target's package-private field.
 * findRequiredView fails when an id is absent. unbind clears the same three fields.
 */
package cn.com.zennotor.govenment.view;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class ItemNextIndicator$$ViewBinder<T extends cn.com.zennotor.govenment.view.ItemNextIndicator> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_label = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'"), R.id.tv_label, "field 'tv_label'");
        target.iv_next = finder.castView(finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'"), R.id.iv_next, "field 'iv_next'");
        target.tv_value = finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'"), R.id.tv_value, "field 'tv_value'");
    }

    @Override
    public void unbind(T target) {
        target.tv_label = null;
        target.iv_next = null;
        target.tv_value = null;
    }
}
