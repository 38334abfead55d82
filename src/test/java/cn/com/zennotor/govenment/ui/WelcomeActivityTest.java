package cn.com.zennotor.govenment.ui;

import static cn.com.zennotor.govenment.ShellData.idle;
import static cn.com.zennotor.govenment.ShellData.click;
import static cn.com.zennotor.govenment.ShellData.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ShellData;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.model.AdBean;
import cn.com.zennotor.govenment.model.AdDao;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.news.model.CityDao;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    /**
     * Works on the test application's storage; it saves the ad a test shows and later checks that
     * an undecodable one was removed.
     */
    private final AdDao adDao = new AdDao(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        ShellData.start();
        AdDao.adPictureDownloaded = true;
    }

    /** Launches the splash and lets it check once the init data is in. */
    private WelcomeActivity launch(boolean guideDue, String adPath) {
        AppConfig.getInstance(RuntimeEnvironment.getApplication()).setGuideDue(guideDue);
        if (adPath != null) {
            AdBean ad = new AdBean();
            // Mode 2 is the same mode undecodableAdIsDeleted reads back with getLastAdBean(2).
            ad.setMode(2);
            // storedAdCountsDownAndSkips first sees this 3 in tv_timing and 2 after one more
            // idle(1).
            ad.setCountdown(3);
            ad.setLink("http://other.example/");
            ad.setImageLocalPath(adPath);
            adDao.save(ad);
        }
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Polls through StubServer.waitFor until the flag is TRUE in the config (not the cache);
        // checks made earlier could run before the init response was handled.
        StubServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Boolean.TRUE.equals(App.getInstance().getConfig().get("key_initialization_receive"));
            }
        });
        idle(1);
        return activity;
    }

    @Test
    public void firstRunShowsVersionStoresInitAndOpensGuide() {
        WelcomeActivity activity = launch(true, null);
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(App.getInstance().getCache().get("key_initialization_bean") instanceof InitializationBean);
        // The first run also fills the city table CityDao reads, where 南宁 maps to 450100.
        assertEquals("450100", new CityDao(activity).getCityCodeByName("南宁"));
        assertEquals(GuideActivity.class.getName(), next(activity));
    }

    @Test
    public void withoutAdGoesToMain() {
        WelcomeActivity activity = launch(false, null);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdCountsDownAndSkips() {
        // The relative path is resolved against the working directory, so the test must run from
        // the folder that holds stubs/.
        WelcomeActivity activity = launch(false, new File("stubs/data/img/ad.png").getAbsolutePath());
        TextView timing = (TextView) activity.findViewById(R.id.tv_timing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ad).getVisibility());
        assertEquals("3", timing.getText().toString());
        idle(1);
        assertEquals("2", timing.getText().toString());
        // Skipping leads to MainActivity without waiting out the rest of the countdown.
        click(activity.findViewById(R.id.ll_ad_skip));
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void tapOnAdOpensMainAndTheLink() {
        WelcomeActivity activity = launch(false, new File("stubs/data/img/ad.png").getAbsolutePath());
        click(activity.findViewById(R.id.iv_ad));
        // A tap on the ad starts two activities, read in this order: BrowerActivity for the ad
        // link, then MainActivity.
        assertEquals(BrowerActivity.class.getName(), next(activity));
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void undecodableAdIsDeleted() throws Exception {
        // A temp file holding plain text bytes: the splash cannot decode it, still goes on to
        // MainActivity, and the stored mode-2 ad is gone afterwards.
        File bad = File.createTempFile("bad_ad", ".png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        WelcomeActivity activity = launch(false, bad.getPath());
        assertEquals(MainActivity.class.getName(), next(activity));
        assertNull(adDao.getLastAdBean(2));
    }
}
