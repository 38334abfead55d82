/*
 * Wires NewsListFragment's refresh layout, news list and network placeholder stub to views in its
 * inflated layout, and clears those fields again on unbind.
 */
package cn.com.zennotor.govenment.news.ui;

import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class NewsListFragment$$ViewBinder<T extends cn.com.zennotor.govenment.news.ui.NewsListFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// findRequiredView fails with the quoted field description if the id is missing, so all
		// three ids must exist in the fragment's layout; castView then converts each view to its
		// field's type.
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_container, "field 'refreshLayout'"), R.id.swipe_container, "field 'refreshLayout'");
		target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_news, "field 'listView'"), R.id.lv_news, "field 'listView'");
		target.networkBrokenStub = finder.castView(finder.findRequiredView(source, R.id.vs_network, "field 'networkBrokenStub'"), R.id.vs_network, "field 'networkBrokenStub'");
	}

	@Override
	public void unbind(T target)
	{
		// After this the fragment must not touch these fields until bind runs again.
		target.refreshLayout = null;
		target.listView = null;
		target.networkBrokenStub = null;
	}
}
