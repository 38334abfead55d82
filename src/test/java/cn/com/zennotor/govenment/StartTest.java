/*
 * Checks how the app launches. The launcher intent must point at WelcomeActivity, and that splash
 * screen must start MainActivity and finish itself. setGuideDue(false) is set beforehand, and
 * StubServer serves its default data during the start. The started main activity is then set up
 * and taken through pause, stop and destroy.
 */
package cn.com.zennotor.govenment;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.ui.MainActivity;
import cn.com.zennotor.govenment.ui.WelcomeActivity;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashHandsOverToMain() {
        StubServer.start(StubServer.DEFAULT);
        App app = (App) RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).setGuideDue(false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        final WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        StubServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper by 200 ms so the splash's timed steps run.
                // peek leaves the intent in place for getNextStartedActivity below.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main activity is built from the splash's own intent and then destroyed again, so it
        // does not stay alive after the test.
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().stop().destroy();
    }
}
