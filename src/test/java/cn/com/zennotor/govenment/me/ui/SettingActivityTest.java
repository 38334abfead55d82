/*
 * Checks the settings screen row by row: the logout button shown only with a saved user, the
 * version row, the no-image switch, cache clearing through a confirm dialog, and the rows that
 * start other screens with their extras. tap and confirm wrap the shared click helper and read the
 * activity held in the field a, so each test builds the activity before calling them.
 */
package cn.com.zennotor.govenment.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.StorageUtil;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.manager.UserManagerTest;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.ui.SimpleWebActivity;
import cn.com.zennotor.govenment.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static cn.com.zennotor.govenment.me.ui.MyTemplateActivityTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubs.StubServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity a;

    /**
     * Clicks the view with the given id, asserts that the next started activity is of the given
     * class, and returns that intent so callers can check its extras.
     */
    private Intent tap(int id, Class<?> opens) {
        click(a.findViewById(id));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(opens.getName(), i.getComponent().getClassName());
        return i;
    }

    private void confirm(View v) {
        click(v);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
    }

    @Test
    public void settingsRows() throws Exception {
        // A 4096-byte file is written into the cache directory before the activity is built, so
        // the clear-cache row starts at a non-zero size.
        File cache = new File(StorageUtil.CACHE_DIR);
        cache.mkdirs();
        Files.write(new File(cache, "x").toPath(), new byte[4096]);
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, a.btn_logout.getVisibility());
        assertEquals(AppInfoUtil.getVersionName(a), a.view_check_version.getValueTextView().getText().toString());
        // After one click on the switch, ConfigManager reports image loading off.
        click(a.switch_not_load_image_model);
        assertFalse(ConfigManager.getInstance(a).isLoadImage());

        TextView size = a.view_clear_cache.getValueTextView();
        assertNotEquals("0KB", size.getText().toString());
        // Clearing finishes asynchronously. The test waits for the completion toast, then expects
        // the same size view to read 0KB.
        confirm(a.view_clear_cache);
        waitFor(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0KB", size.getText().toString());

        tap(R.id.view_text_size, TextSizeSettingActivity.class);
        tap(R.id.view_favorite, MyFavoriteActivity.class);
        // The download row passes a title extra and the portal row passes a url extra; each is
        // read from the intent tap returns.
        assertEquals("微信微博", tap(R.id.view_download, SimpleWebActivity.class).getStringExtra("title"));
        assertEquals("http://www.gxzf.gov.cn/", tap(R.id.view_portal, WebActivity.class).getStringExtra("url"));
        assertEquals(a.getString(R.string.me_disclaimer),
                tap(R.id.view_disclaimer, AboutUsActivity.class).getStringExtra("title"));
        // The intent from the about row is used to build AboutUsActivity itself, so its content
        // text can be compared with the string resource.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                tap(R.id.view_about, AboutUsActivity.class)).setup().get();
        assertEquals(a.getString(R.string.me_about_content), about.contentView.getText().toString());
        // Four taps on the about title produce a toast with the version code.
        for (int i = 0; i < 4; i++) {
            click(about.titleView);
        }
        assertEquals("版本：" + AppInfoUtil.getVersionCode(a), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logout() {
        // With a saved user the logout button is visible. Confirming the dialog logs the user out
        // and finishes the screen.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(UserManagerTest.user("u", "t"));
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.btn_logout.getVisibility());
        confirm(a.btn_logout);
        assertFalse(UserManager.getInstance(a).isLoggedIn());
        assertTrue(a.isFinishing());
    }
}
