/*
 * Shows one column's news with pull-to-refresh, paging at the list end and a placeholder while the
 * network is down. onCreateView binds the views, attaches the adapter and starts a
 * NewsListPresenterImpl, which calls back into showNews and setRefreshing. Reloads come from the
 * swipe gesture, onResume, a city choice and network recovery; those going through refreshListener
 * also post pageType on the EventDispatcher bus, which setColumn registers the fragment with. The
 * connectivity receiver is registered in onResume and unregistered in onPause, so it reports only
 * while the fragment is resumed.
 */
package cn.com.zennotor.govenment.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.event.EventDispatcher;
import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.receiver.NetworkReceiver;
import cn.com.zennotor.govenment.news.presenter.NewsListContract;
import cn.com.zennotor.govenment.news.presenter.NewsListPresenterImpl;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.news.model.NewsBean;

import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class NewsListFragment extends BaseColumnFragment implements MySwipeRefreshLayout.ChildScrollUpListener, NetworkReceiver.NetworkListener, NewsListContract.NewsListView
{
	@Bind(R.id.swipe_container) MySwipeRefreshLayout refreshLayout;
	@Bind(R.id.lv_news) MyListView listView;
	@Bind(R.id.vs_network) ViewStub networkBrokenStub;
	private NewsListAdapter adapter;
	private NetworkReceiver networkReceiver;

	/**
	 * Set when the receiver reports -1, so that only a change from broken back to working
	 * schedules a reload, not every connectivity broadcast.
	 */
	private boolean networkBroken;
	private boolean needsRefresh;
	private NewsListContract.NewsListPresenter newsPresenter;

	/**
	 * Value posted on the event bus with every refresh made through refreshListener.
	 */
	private final int pageType = 1;
	private Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// Message 1 is sent by onNetworkStateChanged 500 ms after the network comes back. The
			// config value goes through String.valueOf and Boolean.valueOf, so a missing (null)
			// value counts as false; in that case a local initialization-refresh broadcast is sent
			// instead of reloading the list.
			if(msg.what == 1)
			{
				Object receive = App.getInstance().getConfig().get("key_initialization_receive");
				if(!Boolean.valueOf(String.valueOf(receive)))
				{
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.com.zennotor.client.global.initialization.refresh"));
				}
				else
				{
					refreshListener.onRefresh();
				}
			}
			return false;
		}
	});

	public NewsListFragment()
	{
	}

	public static NewsListFragment newInstance(ColumnBean column)
	{
		NewsListFragment fragment = new NewsListFragment();
		fragment.setColumn(column);
		return fragment;
	}

	@Override
	protected void setColumn(ColumnBean column)
	{
		super.setColumn(column);
		// Registers on the bus as soon as a column is assigned, before any view exists.
		EventDispatcher.getInstance().register(this);
	}

	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener()
	{
		@Override
		public void onRefresh()
		{
			// Reloads the list through the presenter and tells other bus listeners about it by
			// posting pageType.
			newsPresenter.refresh();
			EventDispatcher.getInstance().post(pageType);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(getLayoutId(), null);
		ButterKnife.bind(this, contentView);

		adapter = new NewsListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadMoreListener(), 10);

		refreshLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2, R.color.swipe_refresh_3, R.color.swipe_refresh_4);
		refreshLayout.setChildScrollUpListener(this);
		refreshLayout.setOnRefreshListener(refreshListener);
		// The spinner shows before start() begins the first load; setRefreshing(false) is what
		// hides it.
		refreshLayout.setRefreshing(true);

		// Created after the adapter and listeners are in place, so callbacks made during start()
		// find them ready.
		newsPresenter = new NewsListPresenterImpl(this);
		newsPresenter.start();

		return contentView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The flag is cleared before reloading so that it triggers one reload only; otherwise the
		// adapter just redraws current data.
		if(needsRefresh)
		{
			needsRefresh = false;
			refreshListener.onRefresh();
		}
		else
		{
			adapter.notifyDataSetChanged();
		}


		// One receiver is reused across resume/pause cycles; register here and unregister in
		// onPause must stay paired, because unregisterReceiver throws for a receiver that is not
		// registered.
		if(networkReceiver == null)
		{
			networkReceiver = new NetworkReceiver(this);
		}
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		getActivity().unregisterReceiver(networkReceiver);
	}

	@Override
	public ColumnBean getColumn()
	{
		return column;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 10: the city chosen in CitySelectionActivity becomes the city column's name, stored and
		// on its tab; the list reloads once (no post on the refresh bus, which would reload it again)
		if(requestCode == 10 && resultCode == Activity.RESULT_OK)
		{
			column.setSortname(data.getStringExtra("city"));
			new ColumnDao(context).save(column);
			((TabPageIndicator) getParentFragment().getView().findViewById(R.id.indicator)).notifyDataSetChanged();
			// The spinner is turned on here directly because refreshListener is bypassed.
			setRefreshing(true);
			newsPresenter.refresh();
		}
	}

	@Override
	public void showNews(List<NewsBean> topNews, List<NewsBean> normalNews, boolean refresh)
	{
		// A refresh replaces the list: clearing it and resetting paging makes later pages start
		// over. With refresh false, normal news is appended to what is shown. A null list leaves
		// that part unchanged; for example, a refresh with 2 top and 20 normal items, then a page
		// of 20, shows 2 top and 40 normal items.
		if(refresh)
		{
			adapter.clear();
			listView.resetLoadMore();
		}
		if(topNews != null)
		{
			adapter.setTopNews(topNews);
		}
		if(normalNews != null)
		{
			adapter.appendNews(normalNews);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setRefreshing(boolean refreshing)
	{
		refreshLayout.setRefreshing(refreshing);
	}

	/**
	 * True when the first row is off screen or partly above the top (for example first visible 0
	 * with a child top of -12); the swipe layout then lets the list scroll instead of starting a
	 * refresh. An empty list gives false.
	 */
	@Override
	public boolean canChildScrollUp()
	{
		//判断列表是否还未滚动到顶部
		return listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0) != null && listView.getChildAt(0).getTop() < 0;
	}

	@Override
	public void onNetworkStateChanged(int state)
	{
		// -1 means no connection. ViewStub.inflate works only once, and after it the stub has left
		// the hierarchy and getParent() is null; later outages just set the stub visible, which
		// then acts on the inflated view.
		if(state == -1)
		{
			networkBroken = true;
			if(networkBrokenStub.getParent() != null)
			{
				networkBrokenStub.inflate();
			}
			else
			{
				networkBrokenStub.setVisibility(View.VISIBLE);
			}
		}
		else if(networkBroken)
		{
			networkBroken = false;
			networkBrokenStub.setVisibility(View.GONE);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, 500);
		}
	}

	/**
	 * Attached to MyListView in onCreateView; each call asks the presenter for the next page.
	 */
	class LoadMoreListener implements MyListView.OnLoadMoreListener
	{
		@Override
		public void onLoadMore()
		{
			newsPresenter.loadMore();
		}
	}

	public MySwipeRefreshLayout getRefreshLayout()
	{
		return refreshLayout;
	}

	/**
	 * A subclass may return another layout, but it must still contain swipe_container, lv_news and
	 * vs_network, or binding fails.
	 */
	protected int getLayoutId()
	{
		return R.layout.fragment_news_list;
	}
}
