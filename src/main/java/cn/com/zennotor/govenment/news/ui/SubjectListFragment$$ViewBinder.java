/*
 * Binds SubjectListFragment's lv_subject field to the list view and clears it on unbind.
 */
package cn.com.zennotor.govenment.news.ui;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class SubjectListFragment$$ViewBinder<T extends cn.com.zennotor.govenment.news.ui.SubjectListFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// Fails with the field description if the layout lacks lv_subject.
		target.lv_subject = finder.castView(finder.findRequiredView(source, R.id.lv_subject, "field 'lv_subject'"), R.id.lv_subject, "field 'lv_subject'");
	}

	@Override
	public void unbind(T target)
	{
		target.lv_subject = null;
	}
}
