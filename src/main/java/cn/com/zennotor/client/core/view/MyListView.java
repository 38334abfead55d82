package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Asks for the next page when the last row shows, as long as the rows added since the last
 * request make a full page (a shorter page was the last one).
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    private int pageSize;
    private int loadedCount;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, int pageSize) {
        this.onLoadMoreListener = listener;
        this.pageSize = pageSize;
        setOnScrollListener(this);
    }

    /** Starts the paging again, after the rows were cleared for a refresh. */
    public void resetLoadMore() {
        loadedCount = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int count = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && count - loadedCount >= pageSize) {
            loadedCount = count;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
