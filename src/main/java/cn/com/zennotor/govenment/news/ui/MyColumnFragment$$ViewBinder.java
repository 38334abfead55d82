/*
 * Connects a MyColumnFragment's two column grids and its title view to their fields, looking each
 * up by id as a required view, and nulls all three on unbind.
 */
package cn.com.zennotor.govenment.news.ui;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class MyColumnFragment$$ViewBinder<T extends MyColumnFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.mainGV = null;
        target.subGV = null;
        target.titleView = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The top grid holds the subscribed columns and the lower grid the other columns.
        target.mainGV = finder.castView(finder.findRequiredView(source, R.id.top_grid, "field 'mainGV'"), R.id.top_grid, "field 'mainGV'");
        target.subGV = finder.castView(finder.findRequiredView(source, R.id.more_grid, "field 'subGV'"), R.id.more_grid, "field 'subGV'");
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.view_title, "field 'titleView'"), R.id.view_title, "field 'titleView'");
    }

}
