/*
 * Forwards a web page's load progress to a progress bar found in the given activity's layout.
 */
package cn.com.zennotor.client.core.webkit;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.zennotor.client.core.R;

/** Passes the load progress to the activity's progress_bar. */
public class RbWebChromeClient extends WebChromeClient {
    private Activity activity;

    public RbWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is looked up on every update, so the activity's layout must hold an
        // RbLineProgressBar with the id progress_bar.
        super.onProgressChanged(view, newProgress);
        ((RbLineProgressBar) activity.findViewById(R.id.progress_bar)).setProgress(newProgress);
    }
}
