/*
 * Checks that the recommend-app entry of MyMiddleTableMenu opens a share dialog, and that choosing
 * item 1 shares through the ShareSDK platform registered as Wechat.NAME. The shared url, and the
 * text built from the app name plus that url, are read back from the platform's getLastShare map.
 */
package cn.com.zennotor.govenment.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.view.MyMiddleTableMenu;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareContentTest {

    @Test
    public void recommendingTheAppSharesItsLinkOnThePickedPlatform() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MyMiddleTableMenu menu = new MyMiddleTableMenu(a, null);
        a.setContentView(menu);
        menu.findViewById(R.id.tv_recommend_app).performClick();
        // Idled so any work the click posted runs before the latest dialog is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.share), shadowOf(panel).getTitle().toString());
        // Item index 1 is the entry whose share reaches the Wechat.NAME platform checked below.
        shadowOf(panel).clickOnItem(1);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        assertEquals("http://share.example/jump.htm", wechat.getLastShare().get("url"));
        // The text is the app name, one space, then the same url.
        assertEquals(a.getString(R.string.app_name) + " http://share.example/jump.htm", wechat.getLastShare().get("text"));
    }
}
