package cn.com.zennotor.govenment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class FixableListView extends ListView {

    private ScrollListener scrollListener;
    private int fixableViewHeight;
    private boolean headerClickable = false;

    public FixableListView(Context context) {
        super(context, null);
    }

    public FixableListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FixableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The flag is read only here, so setHeaderClickable must be called before this to take
        // effect; by default the listener is wrapped so positions skip headers.
        if (!headerClickable) {
            listener = new HeaderClickListener(listener);
        }
        super.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With position 1 first, the header shows once child 1's top reaches fixableViewHeight;
        // e.g. height 120, top 100 gives VISIBLE. ListView also calls this during layout, so a
        // list without a scroll listener stops here.
        if (scrollListener == null) {
            return;
        }
        if (getFirstVisiblePosition() == 1 && getChildAt(1) != null) {
            if (getChildAt(1).getTop() <= fixableViewHeight) {
                scrollListener.onHeaderVisibilityChanged(View.VISIBLE);
            } else {
                scrollListener.onHeaderVisibilityChanged(View.INVISIBLE);
            }
        } else if (getFirstVisiblePosition() >= 2) {
            scrollListener.onHeaderVisibilityChanged(View.VISIBLE);
        } else {
            scrollListener.onHeaderVisibilityChanged(View.INVISIBLE);
        }
    }

    public void setHeaderClickable(boolean headerClickable) {
        this.headerClickable = headerClickable;
    }

    public void setFixableViewHeight(int height) {
        this.fixableViewHeight = height;
    }

    /**
     * Shifts item positions by the header count before passing clicks on.
     */
    private class HeaderClickListener implements OnItemClickListener {

        OnItemClickListener delegate;

        private HeaderClickListener(OnItemClickListener listener) {
            this.delegate = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (delegate != null) {
                // With one header, raw position 3 becomes 2; a click on the header itself arrives
                // as -1. The clicked view itself is passed on.
                int correctPosition = position - getHeaderViewsCount();
                delegate.onItemClick(parent, view, correctPosition, id);
            }
        }
    }

    public static interface ScrollListener {
        void onHeaderVisibilityChanged(int visibility);
    }
}
