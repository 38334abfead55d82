package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.zennotor.govenment.App;

import java.util.UUID;

/**
 * The device's id sent to the server as "uuid": made once, kept in the app's preferences.
 */
public class DeviceUtils {

    private static final String PREFS = "device";
    private static final String KEY_UUID = "uuid";

    public static synchronized String getUuid() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
