package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ui.GuideActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (stands in for Android's launcher): starts the stand-in server on
 * stubs/data, launches the manifest's launcher activity with the app's own App class, follows the
 * activities it starts until MainActivity shows the home column's news, prints the texts on screen and
 * saves target/start.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start(StubServer.DEFAULT);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The wall-clock limit means a news list that never fills ends the loop after 30 seconds,
        // and the texts and screenshot are still taken of whatever screen is current.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // Robolectric records startActivity without running the activity, so the loop builds
            // each recorded one itself, where a launcher-started app would switch screens on its
            // own.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("start: " + next.getComponent().getShortClassName());
                activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                        .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            if (activity instanceof GuideActivity) {
                // the user swipes to the last guide page and taps the button shown there
                ((ViewPager) activity.findViewById(R.id.vp_guide)).setCurrentItem(3);
                ShadowLooper.idleMainLooper();
                activity.findViewById(R.id.iv_into_app).performClick();
            }
            ListView news = activity.findViewById(R.id.lv_news);
            if (news != null && news.getAdapter() != null && news.getAdapter().getCount() > 1) {
                break;
            }
        }
        ShadowLooper.idleMainLooper(Duration.ofSeconds(3).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
