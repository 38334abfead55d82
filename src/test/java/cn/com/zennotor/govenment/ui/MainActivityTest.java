/*
 * Robolectric tests for the main screen. setUp calls ShellData.start and
 * ShellData.resetBroadcasts, then stores null under "key_initialization_bean" so no cached init
 * data is carried in. launch builds the activity with setup and idles the main looper so posted
 * startup work has run before any assertion. tearDown pauses, stops and destroys the last launched
 * activity. The tests cover the four tabs, the search and settings title icons, exit on a second
 * back press, init data driving an upgrade dialog and an ad download, and activity rebuilds after
 * night mode or text size changes.
 */
package cn.com.zennotor.govenment.ui;

import static cn.com.zennotor.govenment.ShellData.idle;
import static cn.com.zennotor.govenment.ShellData.click;
import static cn.com.zennotor.govenment.ShellData.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ShellData;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.me.MeFragment;
import cn.com.zennotor.govenment.me.ui.SettingActivity;
import cn.com.zennotor.govenment.model.AdDao;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.news.NewsFragment;
import cn.com.zennotor.govenment.presenter.InitializationPresenterImpl;
import cn.com.zennotor.govenment.presenter.initialization.InitializationView;
import cn.com.zennotor.govenment.publish.PublishFragment;
import cn.com.zennotor.govenment.search.ui.SearchActivity;
import cn.com.zennotor.govenment.service.ServiceFragment;

import java.io.File;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can end the activity, and so a rebuilt instance can be fetched again with
     * controller.get.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        ShellData.start();
        ShellData.resetBroadcasts();
        App.getInstance().getCache().put("key_initialization_bean", null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through pause, stop and destroy so it does not live on into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void fourTabsSwitchByTheirTitles() {
        MainActivity activity = launch();
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.menu);
        int[] titles = {R.string.menu_home, R.string.menu_publish, R.string.menu_service, R.string.menu_me};
        Class<?>[] tabs = {NewsFragment.class, PublishFragment.class, ServiceFragment.class, MeFragment.class};
        assertEquals(4, menu.getChildCount());
        // Going from the last tab down to the first means every click switches away from a
        // different current tab, ending on the home tab.
        for (int i = 3; i >= 0; i--) {
            click(menu.getChildAt(i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(titles[i]), activity.getCurrentTitle());
            assertEquals(tabs[i], activity.getCurrentFragment().getClass());
            assertTrue(activity.getCurrentFragment().isVisible());
            // The label inside each menu child must match the title the activity reports.
            assertEquals(activity.getString(titles[i]), ((TextView) menu.getChildAt(i).findViewById(R.id.radio_button)).getText().toString());
        }
    }

    @Test
    public void titleIconsOpenSearchAndSettings() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.iv_main_title_search));
        assertEquals(SearchActivity.class.getName(), next(activity));
        click(activity.findViewById(R.id.iv_main_title_personal));
        assertEquals(SettingActivity.class.getName(), next(activity));
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = launch();
        idle(3);
        // The first back press only shows the toast and keeps the activity; the second press
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次返回键退出" + activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initDataShowsUpgradeAndDownloadsTheNextAd() {
        // One-element array so the anonymous callback can hand its result out through a final
        // local.
        final InitializationBean[] bean = new InitializationBean[1];
        new InitializationPresenterImpl(new InitializationView() {
            public void onInitialized(InitializationBean b) {
                bean[0] = b;
            }

            public Context getContext() {
                return app;
            }
        }).start();
        StubServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bean[0] != null;
            }
        });
        // adPictureDownloaded is static, so it is reset to keep an earlier test's value from
        // carrying over.
        AdDao.adPictureDownloaded = false;
        // Both permissions are granted on the application before the activity is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch();
        idle(2);
        // the cached init data reloads the home columns, and the home tab stays
        assertTrue(activity.getCurrentFragment().isAdded());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The upgrade dialog title is built from the version in the stub init data.
        assertEquals("发现新版本 9.9", ((TextView) dialog.findViewById(R.id.tv_upgrade_title)).getText().toString());
        final AdDao adDao = new AdDao(app);
        StubServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adDao.getLastAdBean(2) != null;
            }
        });
        // The local path must name a real file, so the image was written to disk and not only
        // recorded in the ad store.
        assertTrue(new File(adDao.getLastAdBean(2).getImageLocalPath()).isFile());
    }

    @Test
    public void nightModeAndTextSizeRebuildTheScreen() {
        MainActivity first = launch();
        // The day/night broadcast recreates the activity, so controller.get returns a new instance
        // after idling.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("cn.com.zennotor.client.global.day.night.switch"));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity second = controller.get();
        assertNotSame(first, second);
        // Setting the text-size-changed flag by itself triggers another rebuild once the looper
        // idles.
        AppConfig.getInstance(app).setTextSizeChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, controller.get());
        // After both rebuilds the current tab is the home NewsFragment.
        assertEquals(NewsFragment.class, controller.get().getCurrentFragment().getClass());
    }
}
