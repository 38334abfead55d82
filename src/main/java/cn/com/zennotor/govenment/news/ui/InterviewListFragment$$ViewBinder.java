/*
 * Connects the interview list layout's views to their fields in an InterviewListFragment and
 * clears them again, looking each up by its resource id and failing if a required view is absent.
 */
package cn.com.zennotor.govenment.news.ui;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class InterviewListFragment$$ViewBinder<T extends InterviewListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        // Nulling the fields on unbind lets the fragment drop its views when they go away.
        target.refreshLayout = null;
        target.lv_interview = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'refreshLayout'"), R.id.swipe_container, "field 'refreshLayout'");
        target.lv_interview = finder.castView(finder.findRequiredView(source, R.id.lv_interview, "field 'lv_interview'"), R.id.lv_interview, "field 'lv_interview'");
    }

}
