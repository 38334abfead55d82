/*
 * Robolectric tests for screens that host a WebView. openBean routes a NewsBean through
 * LinkResolver and then builds the caller's chosen activity class from the intent the resolver
 * started. The test thereby checks that the opentype leads to a screen that accepts that intent.
 * articleOf takes the next intent a screen started, asserts that it targets ArticleActivity and
 * returns its "news" extra. The tests check which links the project and publish pages intercept,
 * and that the article web toolbar hides on scroll and comes back.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.publish.ui.PublishLevelsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity openBean(String opentype, String link, Class<? extends Activity> screen) {
        NewsBean news = new NewsBean();
        news.setOpentype(opentype);
        news.setArticlelink(link);
        LinkResolver.getInstance(app).openNews(news);
        // getNextStartedActivity pops the intent LinkResolver started on the application; the
        // screen is built from that intent by hand, not launched by Robolectric.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static NewsBean articleOf(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("news");
    }

    @Test
    public void projectPageOpensItsArticleLinksOnly() {
        Activity p = openBean("project", "http://news.example/zt/project.html", ProjectActivity.class);
        WebView web = (WebView) p.findViewById(R.id.web_view);
        assertEquals("http://news.example/zt/project.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // ArticleActivityTest.LINK is intercepted and opened as the article with id "1".
        assertTrue(client.shouldOverrideUrlLoading(web, ArticleActivityTest.LINK));
        assertEquals("1", articleOf(p).getArticleid());
        // Any other link is also intercepted, returning true, but starts nothing, so the project
        // page neither loads nor opens it.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.gxzf.gov.cn/"));
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void publishLevelsPageHandsArticleLinksToTheArticleScreen() {
        Activity p = openBean("publish", "http://news.example/dsfb/list.html", PublishLevelsActivity.class);
        assertEquals(View.VISIBLE, p.findViewById(R.id.article_toolbar).getVisibility());
        // The publish page shows the article toolbar and back button in place of the title view.
        assertEquals(View.GONE, p.findViewById(R.id.title_view).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_back).getVisibility());
        WebView web = (WebView) p.findViewById(R.id.web_view);
        assertEquals("http://news.example/dsfb/list.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, ArticleActivityTest.LINK));
        NewsBean news = articleOf(p);
        assertEquals("1", news.getArticleid());
        assertEquals(ArticleActivityTest.LINK, news.getArticlelink());
        // Unlike the project page, a non-article link returns false here, leaving the WebView to
        // load it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.gxzf.gov.cn/"));
    }

    @Test
    public void articleWebToolbarHidesOnAFastScrollDownAndReturnsOnTheWayUp() {
        Activity a = openBean("custom", "http://www.gxzf.gov.cn/a.html", ArticleWebActivity.class);
        View bar = a.findViewById(R.id.article_toolbar);
        WebView web = (WebView) a.findViewById(R.id.web_view);
        // A jump from 0 to 3000 counts as a fast downward scroll and hides the bar; moving back up
        // to 2500 shows it again.
        web.scrollTo(0, 3000);
        assertEquals(View.GONE, bar.getVisibility());
        web.scrollTo(0, 2500);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
