/*
 * Shows a notice item as an embedded web page. The view starts at zero height. setData loads the
 * item's link and works out a height from the item's width ratio. When the page finishes, the
 * WebViewClient applies that height as list-row layout params. Any link tapped inside the page is
 * intercepted: it opens an article screen when LinkResolver recognises it and a plain web screen
 * otherwise.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.NetworkUtil;
import cn.com.zennotor.client.core.util.StorageUtil;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;
import cn.com.zennotor.govenment.news.ui.ArticleWebActivity;

import java.io.File;

/**
 * 公告样式
 *
 */
public class NewsListNoticeView extends FrameLayout implements NewsItem {
    @Bind(R.id.web_view)
    WebView web_view;
    Context context;
    /**
     * Replaced by setData from the item's height ratio; 110 px is used only if no valid ratio has
     * been parsed.
     */
    private int contentHeight = 110; // 内容高度，单位像素

    /**
     * Every navigation from the page is caught here. Returning true keeps the WebView from loading
     * the link itself.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            String portal = LinkResolver.getInstance(context).resolve(url);
            Intent intent = new Intent();
            intent.putExtra("portal", "公告");
            // An empty portal means LinkResolver did not recognise the URL, so the raw URL goes to
            // the web screen. Otherwise a NewsBean carrying only the link goes to the article
            // screen.
            if (TextUtils.isEmpty(portal)) {
                intent.setClass(context, ArticleWebActivity.class);
                intent.putExtra("url", url);
            } else {
                NewsBean newsBean = new NewsBean();
                newsBean.setArticlelink(url);
                intent.putExtra("news", newsBean);
                intent.setClass(context, ArticleActivity.class);
            }
            context.startActivity(intent);
            // The same intent that was just started is also handed to LinkResolver.dispatch.
            LinkResolver.getInstance(context).dispatch(intent);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The item gets its real height only after the page has loaded.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, contentHeight);
            NewsListNoticeView.this.setLayoutParams(lp);
        }
    };

    public NewsListNoticeView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.ui_news_list_notice, this);
        ButterKnife.bind(this);
        configureWebSettings();
        web_view.setWebViewClient(webViewClient);
        // A zero height keeps the row invisible until onPageFinished gives it contentHeight.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
        setLayoutParams(lp);
    }

    @Override
    public void setData(NewsBean newsBean) {
        // The link is loaded before the height is parsed; the new height applies when this load
        // finishes.
        web_view.loadUrl(newsBean.getArticlelink());
        try {
            // The height field is a ratio to screen width, e.g. 0.3 on a 1080 px screen gives 324
            // px. A missing or non-numeric value keeps the previous height. loadUrl returns before
            // the page finishes, so the height is set in time for onPageFinished.
            float scale = Float.parseFloat(newsBean.getHeight());
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            contentHeight = (int) (widthPixels * scale);

        } catch (NumberFormatException | NullPointerException e) {
            // The exception is only printed, and contentHeight keeps its last value.
            e.printStackTrace();
        }

    }

    private void configureWebSettings() {
        WebSettings webSettings = web_view.getSettings();
        // JavaScript and DOM storage are on so that scripted notice pages can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // An app cache directory is set up under the storage cache dir, but LOAD_NO_CACHE below
        // makes pages load from the network.
        webSettings.setAppCachePath(StorageUtil.CACHE_DIR + File.separator + "webView");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The version name from AppInfoUtil is added after " newsapp/" in the default user agent.
        webSettings.setUserAgentString(web_view.getSettings().getUserAgentString() + " newsapp/" + AppInfoUtil.getVersionName(context));

        // 2、3、4 为移动网络类型
        int networkType = NetworkUtil.getNetworkType(context);
        // Only on these mobile network types can images be blocked, and only when the config's
        // load-image setting is off. On other connections images always load.
        if (networkType == NetworkUtil.TYPE_2G || networkType == NetworkUtil.TYPE_3G || networkType == NetworkUtil.TYPE_4G) {
            boolean mobileNetPermission = ConfigManager.getInstance(context).isLoadImage();
            if (!mobileNetPermission) {
                webSettings.setBlockNetworkImage(true);
            }
        }
    }
}
