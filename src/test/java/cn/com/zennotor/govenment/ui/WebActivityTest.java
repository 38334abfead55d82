/*
 * Robolectric tests that build the app's web screens from an Intent carrying a "url" extra and
 * read what the shadow WebView recorded. They check the URL WebActivity loads with night mode off
 * and on, and how its WebViewClient handles a link. They also check SimpleWebActivity's title and
 * back handling and BrowerActivity's first load. Every screen goes through setup(), so create,
 * start and resume have run before anything is read.
 */
package cn.com.zennotor.govenment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.view.TitleView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Targets the given class inside the test application; every screen tested here takes its
     * address from the "url" extra.
     */
    private static Intent intent(Class<?> cls, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("url", url);
    }

    /**
     * Gives the last URL handed to that WebView as recorded by Robolectric's shadow; no real page
     * is fetched.
     */
    private static String loaded(android.app.Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    private static String webUrl(String url) {
        // Builds a fresh WebActivity on each call, so each URL gets its own screen while the
        // static night mode setting carries across calls.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent(WebActivity.class, url)).setup().get();
        return loaded(activity, R.id.web_view);
    }

    @Test
    public void nightParameterJoinsTheQuery() {
        // With night mode not yet switched on, a theme=night parameter is removed: beside another
        // parameter only "&theme=night" goes and x=1 stays, and when it is the only parameter the
        // "?" goes with it.
        assertEquals("http://news.example/a?x=1", webUrl("http://news.example/a?x=1&theme=night"));
        assertEquals("http://news.example/a", webUrl("http://news.example/a?theme=night"));
        // setDefaultNightMode is static and is not reset here, so the remaining calls run in night
        // mode, where theme=night is added before any #fragment, after "&" when a query exists and
        // after "?" when none does.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertEquals("http://news.example/a?x=1&theme=night#top", webUrl("http://news.example/a?x=1#top"));
        // A bare path ending in "/" with no query gets "?theme=night" right after it.
        assertEquals("http://www.gxzf.gov.cn/?theme=night", webUrl("http://www.gxzf.gov.cn/"));
        assertEquals("http://news.example/b?theme=night#top", webUrl("http://news.example/b#top"));
    }

    @Test
    public void linkOpensAnotherWebScreenOrLoadsInPlace() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent(WebActivity.class, "http://news.example/a")).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // Calling the client directly stands in for a tapped link; true means the WebView does not
        // load it itself, and a new WebActivity was started with the link as its "url".
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://news.example/b"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.example/b", next.getStringExtra("url"));

        // With isOpenActivityForLink set to false the client returns false, so the same WebView
        // loads the link and no activity is started.
        Intent inPlace = intent(WebActivity.class, "http://news.example/a").putExtra("isOpenActivityForLink", false);
        activity = Robolectric.buildActivity(WebActivity.class, inPlace).setup().get();
        webView = (WebView) activity.findViewById(R.id.web_view);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://news.example/b"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void simpleWebShowsTitleAndGoesBackInHistory() {
        Intent intent = intent(SimpleWebActivity.class, "http://www.gxzf.gov.cn/").putExtra("title", "门户");
        SimpleWebActivity activity = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        assertEquals("http://www.gxzf.gov.cn/", loaded(activity, R.id.wv_content));
        assertEquals("门户", ((TitleView) activity.findViewById(R.id.title_view)).getTitleView().getText().toString());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_content));
        // canGoBack is set by hand because the shadow builds no history; with history, back calls
        // goBack once and the screen stays, and without it, back finishes the activity.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browserLoadsTheUrl() {
        BrowerActivity activity = Robolectric.buildActivity(BrowerActivity.class, intent(BrowerActivity.class, "http://other.example/")).setup().get();
        assertEquals("http://other.example/", loaded(activity, R.id.wv_browser));
    }
}
