/*
 * Loads a URL from the launching intent into the inherited WebView, first adding or removing a
 * night-theme query parameter to match the app's night mode. Link clicks go through WebPageClient
 * to handleUrlOverride, which either opens a new instance of the current activity class for the
 * link or lets the base client handle it in place. While a page loads, the client shows
 * loadingView and supplies the bound progress bar, then calls onPageLoaded; subclasses can
 * override that hook and getLayoutId.
 */
package cn.com.zennotor.govenment.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.client.core.webkit.RbWebChromeClient;
import cn.com.zennotor.client.core.webkit.RbWebViewClient;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;

public class WebActivity extends BaseWebActivity {

    @Bind(R.id.progress_bar)
    RbLineProgressBar progress_bar;

    @Bind(R.id.title_view)
    public RbTitleView titleView;

    protected String url;
    protected WebPageClient pageClient;
    protected boolean openLinkInActivity;
    protected boolean titleViewVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The "url" extra is expected to be present, since the theme handling below calls contains
        // on it.
        url = getIntent().getStringExtra("url");
        openLinkInActivity = getIntent().getBooleanExtra("isOpenActivityForLink", true);

        titleViewVisible = getIntent().getBooleanExtra("titleViewVisible", true);
        if (titleViewVisible) {
            titleView.setVisibility(View.VISIBLE);
            titleView.getTitleView().setBackgroundResource(R.drawable.main_title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // In night mode "&theme=night" goes before any fragment, e.g. "a?x=1#top" becomes
        // "a?x=1&theme=night#top"; a url without a query gets "?theme=night". Otherwise the
        // parameter is stripped so the page loads in day theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            String nightParam = url.contains("?") ? "&theme=night" : "?theme=night";
            // The append is skipped when the parameter is already there, so reopening an adjusted
            // url does not add it twice.
            if (!url.contains(nightParam)) {
                if (url.contains("#")) {
                    String anchorStr = url.substring(url.lastIndexOf("#"));
                    url = url.replace(anchorStr, "");
                    url = url + nightParam + anchorStr;
                } else {
                    url = url + nightParam;
                }
            }
        } else {
            url = url.replace("&theme=night", "").replace("?theme=night", "");
        }

        LogUtil.log("WebActivity", "load url: " + url);
        // Both clients are set before loadUrl so that the very first page load already reports to
        // WebPageClient.
        pageClient = new WebPageClient(WebActivity.this);
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(new RbWebChromeClient(activity));
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the same launching intent is handed to LinkResolver again
        // each time the activity comes back to the foreground.
        LinkResolver.getInstance(activity).dispatch(getIntent());
    }

    /**
     * Returning true tells the WebView the navigation is handled, so the current page stays. The
     * new instance receives only the url extra, so it falls back to the defaults of true for
     * opening links in a new activity and for showing the title.
     */
    protected boolean handleUrlOverride(WebView view, String url) {
        if (openLinkInActivity) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.putExtra("url", url);
            activity.startActivity(intent);
            return true;
        } else {
            return pageClient.loadUrlByDefault(view, url);
        }
    }

    class WebPageClient extends RbWebViewClient {

        public WebPageClient(Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The field is updated even when the link then opens in another activity.
            WebActivity.this.url = url;
            return handleUrlOverride(view, url);
        }

        // handling of the base client, without going back to handleUrlOverride
        boolean loadUrlByDefault(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
            // Runs after the loading view is hidden.
            onPageLoaded(view, url);
        }

        @Override
        protected RbLineProgressBar getProgressBar() {
            return progress_bar;
        }
    }

    protected void onPageLoaded(WebView view, String url) {
    }

    /**
     * Any layout returned here must contain title_view and progress_bar, because the binder
     * requires both views.
     */
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}
