/*
 * Shows one article in a WebView and, on night mode, adds theme=night to its link. After each page
 * finishes, handleLink checks whether the URL is an article. For an article it shows the toolbar
 * and asks the presenter for that article, and onArticleLoaded puts the result into the toolbar.
 * Otherwise it hides the toolbar. Links tapped inside the page either open ArticleWebActivity or
 * are dispatched through LinkResolver.
 */
package cn.com.zennotor.govenment.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.client.core.webkit.RbWebViewClient;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.presenter.ArticleContract.ArticleView;
import cn.com.zennotor.govenment.news.presenter.ArticlePresenter;

public class ArticleActivity extends NewsBaseActivity implements ArticleView {

    private ArticlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        shareEnabled = false;

        // news is an inherited field and must already hold a bean with a link here, or this line
        // throws.
        String url = news.getArticlelink();
        // The parameter is joined with '&', or with '?' when the article link has no query string.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            url += (url.contains("?") ? "&" : "?") + "theme=night";
        }
        LogUtil.debug("ArticleActivity", "url: " + url);

        webView.setWebViewClient(new ArticleWebViewClient(context));
        webView.loadUrl(url);

        // The presenter is started after loadUrl, so the page and the article request run side by
        // side.
        presenter = new ArticlePresenter(this);
        presenter.start();
    }

    /**
     * Runs on every finished page, so each redirect or in-page navigation re-decides the toolbar
     * state.
     */
    private void handleLink(String url) {
        String articleId = LinkResolver.getInstance(context).getArticleId(url);
        if (TextUtils.isEmpty(articleId)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            presenter.loadArticle(articleId);
        }
    }

    @Override
    public void onArticleLoaded(NewsBean newsBean) {
        // Replaces the bean this activity holds, so the toolbar reflects the article that was last
        // loaded, not the one first opened.
        news = newsBean;
        toolbar.setNewsBean(news);
    }

    class ArticleWebViewClient extends RbWebViewClient {

        public ArticleWebViewClient(Activity context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-article links open in ArticleWebActivity, and true keeps them out of this
            // WebView. Article links are dispatched with an intent that carries only "portal",
            // and false lets this WebView load them.
            if (TextUtils.isEmpty(LinkResolver.getInstance(context).getArticleId(url))) {
                Intent intent = new Intent(context, ArticleWebActivity.class);
                intent.putExtra("portal", "文章内链");
                intent.putExtra("url", url);

                context.startActivity(intent);
                return true;
            } else {
                Intent linkIntent = new Intent();
                linkIntent.putExtra("portal", "文章内链");
                LinkResolver.getInstance(context).dispatch(linkIntent);
            }
            return false;
        }

        @Override
        protected RbLineProgressBar getProgressBar() {
            // Hands the base client the activity's progress bar so it can drive its progress
            // display.
            return progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // handleLink runs before the bar is hidden, so a new article request starts while the
            // page is still on screen.
            handleLink(url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
