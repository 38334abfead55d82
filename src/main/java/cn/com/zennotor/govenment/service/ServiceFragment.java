/*
 * Shows a web page inside a tab fragment. onCreateView inflates the layout, binds the web view and
 * progress bar, configures the web view, and attaches clients that show, advance and hide the
 * progress bar. It then loads an address taken from the cached initialization data, or a fixed
 * default when that data is absent. The host calls handleBackPressed, so back steps through page
 * history before the host handles it. The progress bar fields are set by binding, so the clients
 * can only work once onCreateView has bound the views.
 */
package cn.com.zennotor.govenment.service;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.AppCacheHolder;
import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.NetworkUtil;
import cn.com.zennotor.client.core.util.StorageUtil;
import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.model.ServiceInitBean;
import cn.com.zennotor.govenment.ui.BaseFragment;
import cn.com.zennotor.govenment.ui.FragmentTitle;

import java.io.File;

/**
 * 服务页
 */
@FragmentTitle(value = R.string.menu_service)
public class ServiceFragment extends BaseFragment {

    @Bind(R.id.wv_content)
    WebView wv_content;

    @Bind(R.id.progress_bar)
    RbLineProgressBar progress_bar;

    /**
     * Shows the progress bar when a page starts and hides it when the page finishes. URL
     * overriding keeps the default behaviour.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress_bar.setVisibility(View.GONE);
        }

    };

    /**
     * Moves the progress bar to the load percentage, which runs from 0 to 100.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progress_bar.setProgress(newProgress);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        // Binding must come before initWebView, which reads wv_content through its settings.
        ButterKnife.bind(this, view);
        initWebView();
        wv_content.setWebViewClient(webViewClient);
        wv_content.setWebChromeClient(webChromeClient);

        // Fallback start address. Each null check below leaves it unchanged, so a missing cache
        // entry or a missing service column loads this page.
        String url = "http://wsbs.gxzf.gov.cn/wap/";
        // Only reads the shared cache and requests nothing itself. It finds a bean only if one was
        // stored there before this fragment was created.
        InitializationBean initBean = (InitializationBean) AppCacheHolder.getInstance().getCache().get("key_initialization_bean");
        if (initBean != null) {
            ServiceInitBean serviceInitBean = initBean.getAppColumn_zwfw();
            if (serviceInitBean != null) {
                url = serviceInitBean.getLinks();
            }
        }
        wv_content.loadUrl(url);
        return view;
    }

    /**
     * Applies all web view settings before any URL is loaded, including JavaScript, storage,
     * caching, zoom, user agent and image blocking.
     */
    private void initWebView() {
        FragmentActivity activity = getHostActivity();
        WebSettings settings = wv_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(StorageUtil.CACHE_DIR + File.separator + "webView");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages are fetched from the network instead of the HTTP cache, even though app cache,
        // database and DOM storage are enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // Keeps the default agent string and appends a marker with the app's version name.
        settings.setUserAgentString(wv_content.getSettings().getUserAgentString() + " gxrbapp/" + AppInfoUtil.getVersionName(activity));
        // 移动网络下且未开启图片加载时,不加载网络图片
        int netType = NetworkUtil.getNetworkType(activity);
        // Only 2G, 3G and 4G count as mobile; any other network type leaves images on. The check
        // runs once at view creation, so a later network change does not update it.
        if (netType == NetworkUtil.TYPE_2G || netType == NetworkUtil.TYPE_3G || netType == NetworkUtil.TYPE_4G) {
            if (!ConfigManager.getInstance(activity).isLoadImage()) {
                settings.setBlockNetworkImage(true);
            }
        }

    }

    /**
     * Returns true when the web view handled back by going to the previous page. Returns false at
     * the first page, so the host applies its own back handling.
     */
    @Override
    public boolean handleBackPressed() {
        if (wv_content.canGoBack()) {
            wv_content.goBack();
            return true;
        }
        return false;
    }
}
