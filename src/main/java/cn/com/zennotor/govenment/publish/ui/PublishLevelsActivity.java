/*
 * Shows a web article whose floating back button gives way to a fading title bar once the page has
 * scrolled past a third of the screen height, and picks the title from substrings of the loaded
 * url. onCreate computes that threshold from the display metrics and registers the scroll callback
 * on the web view, which must be an RbWebView for the cast to succeed.
 */
package cn.com.zennotor.govenment.publish.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.webkit.RbWebView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.ui.ArticleWebActivity;

public class PublishLevelsActivity  extends ArticleWebActivity {
    RbWebView.OnScrollChangedCallback scrollListener = new RbWebView.OnScrollChangedCallback() {
        @Override
        public void onScrollChanged(int x, int deltaY, int y, int dy) {
            // The second argument is added to a running total, so the total follows the overall
            // scroll position across the callbacks received.
            scrollDistance += deltaY;
            if (scrollDistance > scrollThreshold) {
                // Example: on a screen 1920 px tall the threshold is 640, so at a total of 1040
                // alpha is (1040 - 640) / 800F = 0.5.
                float alpha = (scrollDistance - scrollThreshold) / 800F;
                titleView.setAlpha(alpha);
                titleView.setVisibility(View.VISIBLE);
                rl_back.setVisibility(View.GONE);
            } else {
                titleView.setAlpha(0F);
                titleView.setVisibility(View.GONE);
                rl_back.setVisibility(View.VISIBLE);
            }
        }
    };
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    private int scrollDistance;
    private int scrollThreshold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_levels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The threshold is in pixels, the same unit the scroll callback reports.
        scrollThreshold = displayMetrics.heightPixels / 3;
        RbWebView rbWebView = (RbWebView) webView;
        rbWebView.setOnScrollChangedCallback(scrollListener);
        // it opens at the top: title bar hidden, back button shown
        scrollListener.onScrollChanged(0, 0, 0, 0);
        titleView.setTitle(resolveTitle(url));
    }

    @OnClick(R.id.rl_back)
    void onBackClick(){
        finish();
    }

    private String resolveTitle(String url) {
        String defaultTitle = getString(R.string.publish_municipality);
        // The checks run in order, so a url containing both substrings gets the second title.
        if (url.contains("tjfb")) {
            defaultTitle = getString(R.string.publish_bureau);
        }
        if (url.contains("dsfb")) {
            defaultTitle = getString(R.string.publish_localization);
        }
        return defaultTitle;
    }
}
