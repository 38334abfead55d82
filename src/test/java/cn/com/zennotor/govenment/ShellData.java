package cn.com.zennotor.govenment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.time.Duration;

import stubs.StubServer;

/**
 * The stand-in server's data for the app-shell tests: one column, one city, a newer version, a start ad, the two tab links.
 */
public final class ShellData {

    public static void start() {
        try {
            File file = File.createTempFile("shell", ".json");
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                w.write("{\"init\":{\"appUpgrade\":{\"versionCode\":99,\"versionName\":\"9.9\",\"description\":\"new\",\"url\":\"http://news.example/app.apk\"},"
                        + "\"appColumn\":[{\"sortid\":\"1\",\"sortname\":\"要闻\"}],\"city\":[{\"cityId\":\"450100\",\"cityName\":\"南宁\"}],"
                        + "\"startAd\":{\"time\":7,\"url\":\"http://news.example/img/ad.png\",\"link\":\"http://other.example/\",\"countdown\":3,\"mode\":2},"
                        + "\"appColumn_zwgk\":{\"links\":\"http://news.example/zwgk\"},\"appColumn_zwfw\":{\"links\":\"http://news.example/zwfw\"}},"
                        + "\"files\":{\"news.example/img/ad.png\":\"" + new File("stubs/data/img/ad.png").getAbsolutePath() + "\"}}");
            }
            StubServer.start(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The class name of the next activity the given one started. */
    public static String next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks with ButterKnife's debounce open (a click in an earlier test may have left it shut). */
    public static void click(View view) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the static LocalBroadcastManager, whose receivers (earlier tests' live activities) outlive their test. */
    public static void resetBroadcasts() {
        try {
            Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
