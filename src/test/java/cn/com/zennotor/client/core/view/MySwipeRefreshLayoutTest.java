/*
 * Drives MySwipeRefreshLayout with synthetic touch events to check its OnPullListener and when a
 * refresh starts. layout builds the view inside an activity and idles the main looper. It then
 * installs a ChildScrollUpListener that returns the test's scrolledUp flag, so each test decides
 * whether the child list can still scroll up. pulls records every scroll and release callback
 * together with its offset.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MySwipeRefreshLayoutTest {
    private final StringBuilder pulls = new StringBuilder();
    private boolean scrolledUp;

    private MySwipeRefreshLayout layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MySwipeRefreshLayout layout = new MySwipeRefreshLayout(activity);
        layout.addView(new ListView(activity));
        activity.setContentView(layout);
        // Idling runs any work posted by setContentView before the listeners are set and touches
        // arrive.
        ShadowLooper.idleMainLooper();
        layout.setChildScrollUpListener(new MySwipeRefreshLayout.ChildScrollUpListener() {
            @Override
            public boolean canChildScrollUp() {
                return scrolledUp;
            }
        });
        layout.setOnPullListener(new MySwipeRefreshLayout.OnPullListener() {
            @Override
            public void onScroll(int offset) {
                pulls.append("scroll ").append(offset).append(';');
            }

            @Override
            public void onRelease(int offset) {
                pulls.append("release ").append(offset).append(';');
            }
        });
        return layout;
    }

    /**
     * Each event has x 50 and the given y. The event is recycled after dispatch because
     * MotionEvent.obtain takes it from a shared pool.
     */
    private void touch(MySwipeRefreshLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullListenerGetsThePullDistanceAndALongPullStartsARefresh() {
        MySwipeRefreshLayout layout = layout();
        assertFalse(layout.canChildScrollUp());
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 140);
        touch(layout, MotionEvent.ACTION_MOVE, 600);
        touch(layout, MotionEvent.ACTION_UP, 610);
        assertTrue(layout.isRefreshing());
        // Offsets are measured from the down y of 100: the move to 140 gives 40, the move to 600
        // gives 500, and the up at 610 gives 510. A release of 510 is long enough to start a
        // refresh.
        assertEquals("scroll 40;scroll 500;release 510;", pulls.toString());
    }

    @Test
    public void noPullWhileTheListCanScrollUp() {
        MySwipeRefreshLayout layout = layout();
        // The listener reads this field on every call, so setting it after layout() still takes
        // effect.
        scrolledUp = true;
        assertTrue(layout.canChildScrollUp());
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 160);
        touch(layout, MotionEvent.ACTION_UP, 170);
        assertFalse(layout.isRefreshing());
        // While the child can scroll up, the layout does not take the gesture, so neither listener
        // method is called.
        assertEquals("", pulls.toString());
    }
}
