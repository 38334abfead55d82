/*
 * Base for fragments with pull-to-refresh. Once the view exists, it sets the spinner colours and
 * forwards each pull to the subclass's onRefresh. It installs itself as the child scroll-up check
 * only when the concrete class declares canChildScrollUp itself. swipe_container must already be
 * bound when onViewCreated runs.
 */
package cn.com.zennotor.govenment.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;

import cn.com.zennotor.client.core.fragment.CoreBaseFragment;
import cn.com.zennotor.client.core.fragment.ScrollUpChecker;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;

public abstract class RefreshingFragment extends CoreBaseFragment implements ScrollUpChecker, MySwipeRefreshLayout.ChildScrollUpListener {

    @Bind(R.id.swipe_container)
    MySwipeRefreshLayout swipe_container;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        swipe_container.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2,
                R.color.swipe_refresh_3, R.color.swipe_refresh_4);
        swipe_container.setOnRefreshListener(new RefreshListener());
        try {
            // getDeclaredMethod looks only at the runtime class, not its superclasses, and only
            // for the no-argument signature. When the method is absent, no listener is set.
            getClass().getDeclaredMethod("canChildScrollUp");
            swipe_container.setChildScrollUpListener(this);
        } catch (NoSuchMethodException e) {
            //本类无 canChildScrollUp 方法
        }
    }

    protected abstract void onRefresh();

    /**
     * The qualified call below is required. An unqualified onRefresh() would call this listener
     * method itself and recurse.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            RefreshingFragment.this.onRefresh();
        }
    }
}
