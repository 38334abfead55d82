/*
 * Opens one page named in the launching intent: the "url" extra is loaded into the web view and
 * the "title" extra is shown in the title bar. Settings enable JavaScript, zoom and a wide
 * viewport. Page start and finish show and hide the progress bar, and progress updates move it.
 * Back walks the page history before leaving.
 */
package cn.com.zennotor.govenment.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.view.TitleView;

/**
 * 简单浏览
 */
public class SimpleWebActivity extends BrowerActivity {
    /**
     * These views come from findViewById in onCreate rather than from binding, so they stay null
     * until setContentView has run.
     */
    WebView webView;
    TitleView titleView;
    RbLineProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        webView = (WebView) findViewById(R.id.wv_content);
        titleView = (TitleView) findViewById(R.id.title_view);
        progressBar = (RbLineProgressBar) findViewById(R.id.progress_bar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setUserAgentString("");
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持屏幕缩放
        webSettings.setBuiltInZoomControls(true);//支持缩放按钮
        webSettings.setDisplayZoomControls(false);//不显示webView缩放按钮
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        String url = getIntent().getStringExtra("url");
        LogUtil.log("BrowerActivity", "url: " + url);
        webView.loadUrl(url);
        String title = getIntent().getStringExtra("title");
        titleView.setTitle(title);
    }

    /**
     * Both clients are field initializers, created with the activity, so they exist when onCreate
     * attaches them. They touch progressBar only inside callbacks, which fire after it has been
     * assigned.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

    };

    /**
     * Copies the load percentage, 0 to 100, into the progress bar.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }
    };

    @Override
    public void onBackPressed() {
        // While history exists, back returns to the previous page. Only at the first page does the
        // activity's normal back handling close it.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
