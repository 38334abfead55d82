/*
 * Wires pull-to-refresh into any layout set through setContentView. If swipe_container is found,
 * it is given the four refresh colours, its pulls call the abstract onRefresh, and this activity
 * answers its scroll-up query. Layouts without swipe_container still work, and setRefreshing then
 * does nothing.
 */
package cn.com.zennotor.govenment.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;

/**
 * A list screen: when the layout has swipe_container, pulling it calls onRefresh(), and the
 * subclass's canChildScrollUp() tells whether the list is scrolled away from its top.
 */
public abstract class BaseListActivity extends BaseActivity implements MySwipeRefreshLayout.ChildScrollUpListener {

    protected MySwipeRefreshLayout swipeLayout;

    protected abstract void onRefresh();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup must follow super.setContentView, because the view tree does not exist before
        // that call.
        swipeLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2,
                    R.color.swipe_refresh_3, R.color.swipe_refresh_4);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The qualified call reaches the activity's onRefresh; a bare onRefresh() here
                    // would call the listener's own method again.
                    BaseListActivity.this.onRefresh();
                }
            });
            swipeLayout.setChildScrollUpListener(this);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(refreshing);
        }
    }
}
