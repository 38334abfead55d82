/*
 * Tests the two web tabs of MainActivity, the fragments shown by selectFragment(1) and
 * selectFragment(2). tabs() first stores an InitializationBean parsed from JSON, or null, in the
 * app cache. It then checks the back key on each tab, tears the activity down and returns both
 * shadows. The test then reads which URL each tab loaded.
 */
package cn.com.zennotor.govenment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.model.InitializationBean;

/** The Publish and Service tabs: init links or fallbacks; back walks the page history first. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    /**
     * Indexed in tab order: entry i is the WebView id of the fragment selected with position i +
     * 1.
     */
    private static final int[] WEB_VIEWS = {R.id.web_view, R.id.wv_content};

    private ShadowWebView[] tabs(String initJson) {
        // A null JSON stores null under the key, which is the case where the tabs load their
        // built-in fallback URLs.
        App.getInstance().getCache().put("key_initialization_bean", initJson == null ? null : new Gson().fromJson(initJson, InitializationBean.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowWebView[] webs = new ShadowWebView[2];
        for (int i = 0; i < 2; i++) {
            activity.selectFragment(i + 1);
            // Drains the main looper so work posted by the tab switch has run before the
            // fragment's view is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            webs[i] = shadowOf((WebView) activity.getCurrentFragment().getView().findViewById(WEB_VIEWS[i]));
            webs[i].setCanGoBack(true);
            // The key goes through the activity: with canGoBack true the tab's WebView goes back
            // once and the activity does not finish; with it false, handleBackPressed returns
            // false, leaving back to the activity.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(1, webs[i].getGoBackInvocations());
            webs[i].setCanGoBack(false);
            assertFalse(activity.getCurrentFragment().handleBackPressed());
        }
        assertFalse(activity.isFinishing());
        // The shadows keep their recorded URLs after the teardown, and the next tabs() call builds
        // a fresh MainActivity.
        controller.pause().stop().destroy();
        return webs;
    }

    @Test
    public void tabsLoadTheInitLinksOrTheirFallbacks() {
        ShadowWebView[] webs = tabs(null);
        assertEquals("http://news.example/?c=zt&zt=zwdh&tpl=app_wenjian", webs[0].getLastLoadedUrl());
        assertEquals("http://wsbs.gxzf.gov.cn/wap/", webs[1].getLastLoadedUrl());
        // appColumn_zwgk.links feeds the first web tab and appColumn_zwfw.links the second; the
        // empty appColumn list is enough for the bean to parse.
        webs = tabs("{\"appColumn\":[],\"appColumn_zwgk\":{\"links\":\"http://news.example/zwgk\"},\"appColumn_zwfw\":{\"links\":\"http://news.example/zwfw\"}}");
        assertEquals("http://news.example/zwgk", webs[0].getLastLoadedUrl());
        assertEquals("http://news.example/zwfw", webs[1].getLastLoadedUrl());
    }
}
