/*
 * Tests how RbWebViewClient, RbWebChromeClient and RbLineProgressBar together show page progress,
 * and that RbWebView reports scroll changes. The bar gets the progress_bar id and sits in the
 * activity's content view next to the web view. getProgressBar is overridden so the view client
 * uses that same bar, while the chrome client is given only the activity. A page start shows the
 * bar, progress moves it, reaching 100 shrinks it, a finish hides it, and the next start restores
 * its full height.
 */
package cn.com.zennotor.client.core.webkit;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cn.com.zennotor.client.core.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RbWebViewClientTest {

    @Test
    public void pageProgressShowsWhileLoadingAndHidesWhenFinished() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        final RbLineProgressBar bar = new RbLineProgressBar(activity, null);
        bar.setId(R.id.progress_bar);
        // The bar starts hidden, so the VISIBLE check after onPageStarted proves the client
        // changed it.
        bar.setVisibility(View.GONE);
        RbWebView webView = new RbWebView(activity);
        root.addView(bar);
        root.addView(webView);
        activity.setContentView(root);

        RbWebViewClient client = new RbWebViewClient(activity) {
            @Override
            protected RbLineProgressBar getProgressBar() {
                return bar;
            }
        };
        client.onPageStarted(webView, "http://news.example/a.html", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        new RbWebChromeClient(activity).onProgressChanged(webView, 60);
        // progress is a private field read by reflection, and casting to Number accepts either an
        // int or a float field.
        Field progress = RbLineProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(60f, ((Number) progress.get(bar)).floatValue(), 0f);
        // reaching 100 plays the shrink of the line; the next page shows it whole again
        new RbWebChromeClient(activity).onProgressChanged(webView, 100);
        // One second of looper time lets the shrink finish, which leaves scaleY at 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, bar.getScaleY(), 0f);
        client.onPageFinished(webView, "http://news.example/a.html");
        assertEquals(View.GONE, bar.getVisibility());
        client.onPageStarted(webView, "http://news.example/b.html", null);
        // Starting the next page sets scaleY back to 1.
        assertEquals(1f, bar.getScaleY(), 0f);
    }

    @Test
    public void scrollCallbackGetsTheVerticalChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RbWebView webView = new RbWebView(activity);
        final StringBuilder calls = new StringBuilder();
        webView.setOnScrollChangedCallback(new RbWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int x, int deltaY, int y, int dy) {
                calls.append(x).append(',').append(deltaY).append(',').append(y).append(',').append(dy).append(';');
            }
        });
        webView.scrollTo(0, 100);
        webView.scrollTo(0, 70);
        // The first scroll goes from 0 to 100, so both deltas are 100. The second goes from 100 to
        // 70, so both are -30, and the third argument carries the new y each time.
        assertEquals("0,100,100,100;0,-30,70,-30;", calls.toString());
    }
}
