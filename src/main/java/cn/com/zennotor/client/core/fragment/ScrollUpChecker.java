package cn.com.zennotor.client.core.fragment;

import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;

/** The swipe layout's scroll-up check (canChildScrollUp) under RefreshingFragment's name. */
public interface ScrollUpChecker extends MySwipeRefreshLayout.ChildScrollUpListener {
}
