/*
 * Checks that picking a text size stores it, moves the check mark and sends one local broadcast.
 * Web screens built afterwards must use the stored size as their text zoom. The receiver is
 * registered before the click so the broadcast is captured.
 */
package cn.com.zennotor.govenment.me.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;
import cn.com.zennotor.govenment.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TextSizeSettingActivityTest {

    @Test
    public void choiceIsStoredAndAnnounced() {
        TextSizeSettingActivity a = Robolectric.buildActivity(TextSizeSettingActivity.class).setup().get();
        final List<String> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter("cn.com.zennotor.client.global.text.size.changed"));
        // Of four sizes, the one at index 1 starts checked.
        assertEquals(4, a.textSizes.size());
        assertTrue(a.textSizes.get(1).isChecked());

        View row = a.adapter.getView(2, null, a.lv_text_size_setting);
        // Clicking the row at index 2 stores 1.15, moves the check from 1 to 2, and shows the
        // bubble in a freshly built view for row 2.
        row.performClick();
        assertEquals(1.15f, ConfigManager.getInstance(a).getTextSize(), 0);
        assertTrue(a.textSizes.get(2).isChecked() && !a.textSizes.get(1).isChecked());
        assertEquals(View.VISIBLE, a.adapter.getView(2, null, a.lv_text_size_setting)
                .findViewById(R.id.iv_bubble_checked).getVisibility());
        // LocalBroadcastManager delivers on the main looper, so got stays empty until the looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());

        // the web screens show their pages at the chosen size
        Intent web = new Intent(a, WebActivity.class).putExtra("url", "http://news.example/a");
        // A scale of 1.15 becomes a text zoom of 115 percent, both in WebActivity and in
        // ArticleActivity opened with a news bean.
        assertEquals(115, zoom(Robolectric.buildActivity(WebActivity.class, web).setup().get()));
        NewsBean news = new NewsBean();
        news.setArticlelink("http://news.example/a");
        Intent article = new Intent(a, ArticleActivity.class).putExtra("news", news);
        assertEquals(115, zoom(Robolectric.buildActivity(ArticleActivity.class, article).setup().get()));
    }

    /**
     * Reads the text zoom from the settings of the screen's web_view.
     */
    private static int zoom(Activity screen) {
        return ((WebView) screen.findViewById(R.id.web_view)).getSettings().getTextZoom();
    }
}
