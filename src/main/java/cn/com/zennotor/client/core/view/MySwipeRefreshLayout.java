/*
 * Adds two hooks to the swipe-to-refresh layout: one listener decides whether the content can
 * still scroll up, and another is fed the finger's downward travel. Touch events are watched in
 * dispatchTouchEvent and always passed on to the base layout, so the normal refresh gesture keeps
 * running alongside the callbacks.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private ChildScrollUpListener childScrollUpListener;
    private OnPullListener onPullListener;
    private float downY;
    private boolean pulling;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildScrollUpListener(ChildScrollUpListener listener) {
        this.childScrollUpListener = listener;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.onPullListener = listener;
    }

    @Override
    public boolean canChildScrollUp() {
        // A set listener fully replaces the default check, and the same answer decides below
        // whether a downward move counts as a pull.
        if (childScrollUpListener != null) {
            return childScrollUpListener.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onPullListener != null) {
            // This is computed before the switch, so on ACTION_DOWN it uses the previous downY and
            // goes unused. For example, a down at y=200 and then a move to y=260 give an offset of
            // 60.
            int offset = (int) (ev.getY() - downY);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    pulling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (offset > 0 && !isRefreshing() && !canChildScrollUp()) {
                        pulling = true;
                        onPullListener.onScroll(offset);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // onRelease fires only if a pull was reported since the last down, and it gets
                    // the final offset of the gesture.
                    if (pulling) {
                        pulling = false;
                        onPullListener.onRelease(offset);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface ChildScrollUpListener {
        boolean canChildScrollUp();
    }

    /** Gets the distance the list is pulled down by while pulling, and on release. */
    public interface OnPullListener {
        void onScroll(int offset);

        void onRelease(int offset);
    }
}
