/*
 * Helpers shared with other tests, plus a test of the city weather header. data writes a JSON
 * string to a temporary file for StubServer.start, and enableClicks resets ButterKnife's static
 * click flag. The test serves three weather entries that mix "null" strings, missing keys and
 * empty or null PM2.5 values. It switches the city three times, waits for that city's temperature
 * text, and then checks the other fields.
 */
package cn.com.zennotor.govenment.news.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchCityViewTest {

    public static File data(String json) throws Exception {
        File f = File.createTempFile("stub", ".json");
        // Single quotes are turned into double quotes so JSON can be written inside Java strings;
        // a single quote meant as data would be changed too.
        Files.write(f.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
        return f;
    }

    /** ButterKnife drops clicks until a posted runnable re-enables them; one left pending by an earlier test would block them. */
    public static void enableClicks() throws Exception {
        // enabled is a static field, so reflection sets it with a null receiver.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    private static String text(View v, int id) {
        TextView t = (TextView) v.findViewById(id);
        // A hidden TextView reads as "", so the checks treat a hidden field and an empty one
        // alike.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void showsWeatherWithFallbacks() throws Exception {
        StubServer.start(data("{'weather':{'101300101':{'001':'晴','002':'阴','003':'30','004':'20','pm2.5':12},"
                + "'101300601':{'001':'null','002':'多云','003':'null','004':'25','pm2.5':''},"
                + "'101300301':{'001':'晴','003':'28','pm2.5':null}}}"));
        final SwitchCityView v = new SwitchCityView(Robolectric.setupActivity(Activity.class));
        v.setCity("梧州");
        // Waiting on the temperature text makes sure this city's data has arrived before the other
        // fields are compared.
        StubServer.waitFor(() -> text(v, R.id.tv_temperature).equals("梧州 25℃"));
        assertEquals("多云", text(v, R.id.tv_weather));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_weather).getVisibility());
        // The PM2.5 field reads empty for this entry, whose pm2.5 value is an empty string.
        assertEquals("", text(v, R.id.tv_PM25));
        v.setCity("南宁");
        StubServer.waitFor(() -> text(v, R.id.tv_temperature).equals("南宁 30℃"));
        assertEquals("晴", text(v, R.id.tv_weather));
        assertEquals("PM2.5 12", text(v, R.id.tv_PM25));
        v.setCity("柳州");
        StubServer.waitFor(() -> text(v, R.id.tv_temperature).equals("柳州 28℃"));
        // The third entry's null pm2.5 also leaves the PM2.5 field empty.
        assertEquals("", text(v, R.id.tv_PM25));
    }
}
