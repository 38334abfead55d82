/*
 * Shows a non-article web page under a floating article toolbar. When a NewsBean comes with the
 * intent, a scroll callback hides the toolbar on a fast downward swipe after the first third of a
 * screen and shows it again on a fast upward swipe. handleUrlOverride sends article links to
 * ArticleActivity with a bean built from the link. All other links are dispatched through
 * LinkResolver and loaded in place.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.com.zennotor.client.core.util.DensityUtil;
import cn.com.zennotor.client.core.webkit.RbWebView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.ArticleToolbar;
import cn.com.zennotor.govenment.ui.WebActivity;

public class ArticleWebActivity extends WebActivity {

    private NewsBean news;
    protected ArticleToolbar toolbar;
    /**
     * Running sum of the deltaY values from the scroll callback; it starts at zero when the
     * activity is created.
     */
    private int scrollY;
    private int triggerHeight;
    private int slideThreshold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "news" extra may be absent: without a bean the toolbar stays hidden, also on scroll.
        news = getIntent().getParcelableExtra("news");
        if (news != null) {
            ((RbWebView) webView).setOnScrollChangedCallback(new ToolbarScrollListener());
        }

        openLinkInActivity = false;
        shareEnabled = false;

        toolbar = (ArticleToolbar) findViewById(R.id.article_toolbar);
        toolbar.setVisibility(View.VISIBLE);

        // 适配工作
        triggerHeight = context.getResources().getDisplayMetrics().heightPixels / 3;
        // Eight density-independent pixels in screen pixels, for example 24 at density 3.0, so the
        // swipe strength is the same on every screen.
        slideThreshold = DensityUtil.dip2px(context, 8.0F);

        toolbar.setNewsBean(news);
    }

    @Override
    protected boolean handleUrlOverride(WebView view, String url) {
        String articleId = LinkResolver.getInstance(context).getArticleId(url);
        if (TextUtils.isEmpty(articleId)) {
            Intent linkIntent = new Intent();
            linkIntent.putExtra("portal", "文章内链");
            LinkResolver.getInstance(context).dispatch(linkIntent);
            return false;
        } else {
            NewsBean newsBean = new NewsBean();
            newsBean.setArticleid(articleId);
            newsBean.setArticlelink(url);

            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("news", newsBean);
            intent.putExtra("portal", "文章内链");
            startActivity(intent);
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_web;
    }


    private class ToolbarScrollListener implements RbWebView.OnScrollChangedCallback {
        @Override
        public void onScrollChanged(int x, int deltaY, int y, int dy) {
            // 滚动未超过三分之一屏时始终显示浮动工具栏
            // 根据判断滑动力度来设置浮动工具栏的显隐
            scrollY += deltaY;
            // Past the trigger, a step with dy above the threshold hides the toolbar and one below
            // minus the threshold shows it. Anything between, such as dy of 10 against 24, leaves
            // it as it is.
            if (scrollY > triggerHeight) {
                if (dy > slideThreshold) {
                    toolbar.setVisibility(View.GONE);
                } else if (dy < -slideThreshold) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
