/*
 * Reads the news bean from the launching intent's "news" extra. When a subclass sets its layout,
 * this class looks up the web view and the optional toolbar, progress bar and loading view, then
 * configures the web view for JavaScript, DOM storage, UTF-8 and the user's text size.
 */
package cn.com.zennotor.govenment.news.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.ArticleToolbar;
import cn.com.zennotor.govenment.ui.BaseActivity;

/**
 * Base of the screens that show one news bean (the "news" extra) in a WebView. A layout holds
 * web_view and, as it needs, article_toolbar, progress_bar and loading_view.
 */
public class NewsBaseActivity extends BaseActivity {

    protected NewsBean news;
    protected boolean shareEnabled = true;
    protected WebView webView;
    protected ArticleToolbar toolbar;
    protected RbLineProgressBar progressBar;
    protected View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        news = getIntent().getParcelableExtra("news");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain web_view, because its settings are applied unconditionally
        // below. The other three lookups stay null when their ids are absent.
        webView = (WebView) findViewById(R.id.web_view);
        toolbar = (ArticleToolbar) findViewById(R.id.article_toolbar);
        progressBar = (RbLineProgressBar) findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.loading_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Text zoom is a percentage: a configured size of 1.15 becomes 115.
        settings.setTextZoom(Math.round(ConfigManager.getInstance(this).getTextSize() * 100));
    }
}
