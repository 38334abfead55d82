/*
 * A WebView that reports each scroll change to an optional callback, working out the vertical
 * change from the new and old positions.
 */
package cn.com.zennotor.client.core.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RbWebView extends WebView {
    private OnScrollChangedCallback onScrollChangedCallback;

    public RbWebView(Context context) {
        super(context);
    }

    public RbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Example: scrolling down from top 100 to 130 calls onScrollChanged(l, 30, 130, 30).
            // Scrolling back up gives negative changes.
            onScrollChangedCallback.onScrollChanged(l, t - oldt, t, t - oldt);
        }
    }

    public interface OnScrollChangedCallback {
        /** x: horizontal position; deltaY: vertical change; y: vertical position; dy: deltaY again. */
        void onScrollChanged(int x, int deltaY, int y, int dy);
    }
}
