/*
 * A base web view client that ties page loading to a progress bar, which each subclass supplies.
 */
package cn.com.zennotor.client.core.webkit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page's progress bar while a page loads and hides it when the page is finished. */
public abstract class RbWebViewClient extends WebViewClient {
    protected Activity activity;

    public RbWebViewClient(Activity activity) {
        this.activity = activity;
    }

    protected abstract RbLineProgressBar getProgressBar();

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        getProgressBar().setVisibility(View.VISIBLE);
        // Resetting to 0 keeps the previous page's final value from showing when a new load
        // starts.
        getProgressBar().setProgress(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // getProgressBar is called on every start and finish event, so it must return a bar each
        // time.
        getProgressBar().setVisibility(View.GONE);
    }
}
