/*
 * Fragment that shows a web page inside the app. onCreateView inflates the layout, binds the web
 * view and progress bar, and attaches the page and window listeners. It then loads the url from
 * the cached initialization data, or a fixed default, and applies the WebView settings. The page
 * listener shows the progress bar when a load starts and hides it when the load ends. The window
 * listener feeds load progress into the bar. A back press steps back through the page history
 * before letting the host handle it.
 */
package cn.com.zennotor.govenment.publish;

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
import cn.com.zennotor.client.core.webkit.RbWebView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.model.ServiceInitBean;
import cn.com.zennotor.govenment.ui.BaseFragment;
import cn.com.zennotor.govenment.ui.FragmentTitle;

import java.io.File;

@FragmentTitle(R.string.menu_publish)
public class PublishFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_publish, null);
        // Must run before web_view and progress_bar are used below, since both fields are null
        // until bound.
        ButterKnife.bind(this, mainView);

        //设置客户端监听
        web_view.setWebViewClient(pageClient);
        //设置视窗监听
        web_view.setWebChromeClient(chromeClient);

        // Used when no initialization bean is cached, or when it has no column entry.
        String initUrl = "http://news.example/?c=zt&zt=zwdh&tpl=app_wenjian";
        InitializationBean initializationBean = (InitializationBean) AppCacheHolder.getInstance().getCache()
                .get("key_initialization_bean");
        if(initializationBean != null){
            ServiceInitBean serviceInitBean = initializationBean.getAppColumn_zwgk();
            if(serviceInitBean != null){
                initUrl = serviceInitBean.getLinks();
            }
        }

        web_view.loadUrl(initUrl);

        initWebSettings();

        return mainView;
    }

    @Bind(R.id.web_view)
    RbWebView web_view;

    @Bind(R.id.progress_bar)
    RbLineProgressBar progress_bar;

    /**
     * 网页的页面客户端监听器
     * WebViewClient就是帮助WebView处理各种通知、请求等事件的
     */
    WebViewClient pageClient = new WebViewClient() {
        /**
         * 在当前的webview中跳转到新的url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the base result, which by default is false, so links open inside this same
            // WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 在页面加载开始时调用,显示进度条
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // progress_bar is read when the callback fires, after onCreateView has bound it.
            progress_bar.setVisibility(View.VISIBLE);
        }

        /**
         * 在页面加载结束时调用,隐藏进度条
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The next onPageStarted shows the bar again for a new navigation.
            progress_bar.setVisibility(View.GONE);
        }
    };

    /**
     * 网页"视窗"监听器
     * WebChrome帮助WebView处理Javascript的对话框,网站图标,网站标题,加载进度
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        /**
         * 当此WebView加载进度发生变化时调用
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and is passed to the bar unchanged.
            progress_bar.setProgress(newProgress);
        }
    };

    /**
     * 初始化我们的Web设置项配置,用于显示我们的网页
     * Webview设置
     */
    private void initWebSettings() {
        // The activity serves as the context for the version name, network type and image setting
        // below.
        FragmentActivity activity = getActivity();
        //获取web设置
        WebSettings webSettings = web_view.getSettings();
        //支持Js
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用文件访问
        webSettings.setAllowFileAccess(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //设置默认为更大的视窗
        webSettings.setLoadWithOverviewMode(true);
        //启用或禁用H5(APPCache)缓存功能
        webSettings.setAppCacheEnabled(true);
        //设置H5的缓存路径
        webSettings.setAppCachePath(StorageUtil.CACHE_DIR + File.separator + "webView");
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //启用和DOM存储API
        webSettings.setDomStorageEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//LOAD_NO_CACHE
        //它是支持放大缩小
        webSettings.setBuiltInZoomControls(true);
        //设置是否支持页面放大缩小
        webSettings.setSupportZoom(true);
        //设置WebView不显示内置缩放控制
        webSettings.setDisplayZoomControls(false);
        //给当前的AppUserAgent拼接后缀:newsapp/ + 版本号
        String gxrbUa = web_view.getSettings().getUserAgentString() + " newsapp/" + AppInfoUtil.getVersionName(activity);
        // For example, version name "2.1" appends " newsapp/2.1" to the WebView's default user
        // agent.
        webSettings.setUserAgentString(gxrbUa);

        //提前判断当前的网络信息
        int netState = NetworkUtil.getNetworkType(activity);

        //移动网络下,未开启加载图片时阻止网络图片
        if (netState == NetworkUtil.TYPE_2G
                || netState == NetworkUtil.TYPE_3G
                || netState == NetworkUtil.TYPE_4G) {
            // Network images are only blocked on 2G, 3G or 4G with image loading turned off. Other
            // network types never reach this setting.
            if (!ConfigManager.getInstance(activity).isLoadImage()) {
                webSettings.setBlockNetworkImage(true);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false on the first page lets the caller perform its normal back action.
        if (web_view.canGoBack()) {
            web_view.goBack();
            // 表示已处理返回操作
            return true;
        }
        return false;
    }
}
