/*
 * Loads the url extra into wv_browser with JavaScript on. The plain WebViewClient keeps followed
 * links inside this WebView, and back steps through its history before closing the activity.
 */
package cn.com.zennotor.govenment.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.govenment.R;

/**
 * A plain browser for the extra "url"; back walks the page history.
 */
public class BrowerActivity extends BaseActivity {

    private WebView browser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brower);
        browser = (WebView) findViewById(R.id.wv_browser);
        browser.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link clicks would be handed to another app instead of loading
        // here.
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (browser.canGoBack()) {
            browser.goBack();
            return;
        }
        super.onBackPressed();
    }
}
