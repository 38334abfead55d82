/*
 * Shows pushed news items in a paged list fed by a presenter. Creation requests the first page,
 * and each load-more event asks for the next. Every page arrives through showPushedList, which
 * appends to the list the adapter shares. A refresh clears the rows, resets load-more and asks the
 * presenter to reload. canChildScrollUp tells the base class whether the list can still scroll
 * upward.
 */
package cn.com.zennotor.govenment.me.ui;

import android.os.Bundle;

import butterknife.Bind;

import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.presenter.PushedContract;
import cn.com.zennotor.govenment.me.presenter.PushedPresenterImpl;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.NewsAdapter;
import cn.com.zennotor.govenment.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class PushedListActivity extends BaseListActivity implements PushedContract.PushedView{

	@Bind(R.id.lv_pushed)  MyListView lv_pushed;

	NewsAdapter adapter;
	PushedContract.PushedPresenter presenter;
	
	List<NewsBean> items = new ArrayList<NewsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushed_list);

		// The adapter holds this same items list, so pages appended in showPushedList appear after
		// notifyDataSetChanged.
		adapter = new NewsAdapter(context, items);
		adapter.setChannelName("我的推送通知");
		lv_pushed.setAdapter(adapter);
		lv_pushed.setOnLoadMoreListener(new LoadMoreListener(), 10);
		
		presenter = new PushedPresenterImpl(this);
		presenter.loadNextPage();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onRefresh() {
		// Clearing before reload means the pages that follow fill an empty list instead of adding
		// to the old rows.
		items.clear();
		adapter.notifyDataSetChanged();
		lv_pushed.resetLoadMore();
		presenter.reload();
	}

	@Override
	public void showPushedList(List<NewsBean> items) {
		// A null page is ignored and leaves the list as it is.
		if(items != null) {
			this.items.addAll(items);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean canChildScrollUp() {
		// Returns true unless the first row sits exactly at the top. An empty list is at its top,
		// so it can be pulled. For example, position 0 with a top of -12 gives true.
		return lv_pushed.getFirstVisiblePosition() > 0
				|| (lv_pushed.getChildAt(0) != null && lv_pushed.getChildAt(0).getTop() < 0);
	}
	
	class LoadMoreListener implements MyListView.OnLoadMoreListener {
		@Override
		public void onLoadMore() {
			presenter.loadNextPage();
		}
	}
}
