/*
 * Sets up web_view in setContentView: JavaScript and DOM storage on, a wide viewport with overview
 * mode, and a text zoom taken from the configured text size. The back key steps through page
 * history unless the launching intent asks to leave at once.
 */
package cn.com.zennotor.govenment.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;

/**
 * Web screen base: the layout holds web_view (an RbWebView) and loading_view. Back walks the page
 * history unless the extra "exitActivityForBackPressed" is true.
 */
public class BaseWebActivity extends BaseActivity {

    protected WebView webView;
    protected View loadingView;
    protected boolean shareEnabled = true;
    protected boolean titleEnabled;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Unlike swipe_container in the list screens, web_view is required here: a layout without
        // it throws at getSettings.
        webView = (WebView) findViewById(R.id.web_view);
        loadingView = findViewById(R.id.loading_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // getTextSize is treated as a factor and turned into a percentage; for example, 1.2
        // becomes a text zoom of 120.
        settings.setTextZoom(Math.round(ConfigManager.getInstance(this).getTextSize() * 100));
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so by default back steps through page history.
        if (!getIntent().getBooleanExtra("exitActivityForBackPressed", false) && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
