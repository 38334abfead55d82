package cn.com.zennotor.govenment.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's flags: guide due, night mode / text size changed.
 */
public class AppConfig {

    private static AppConfig instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * (Re)creates the flags on the app context; the app calls it at start.
     */
    public static void init(Context context) {
        instance = new AppConfig(context);
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    /**
     * True while the guide is still to be shown; the guide's last page sets it to false.
     */
    public boolean isGuideDue() {
        return prefs.getBoolean("guide_shown", true);
    }

    public void setGuideDue(boolean due) {
        prefs.edit().putBoolean("guide_shown", due).apply();
    }

    public void setNightModeChanged(boolean changed) {
        prefs.edit().putBoolean("night_mode_changed", changed).apply();
    }

    /**
     * A change is announced to the registered screens, which recreate.
     */
    public void setTextSizeChanged(boolean changed) {
        prefs.edit().putBoolean("text_size_changed", changed).apply();
        if (changed) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.com.zennotor.client.global.text.size.changed"));
        }
    }
}
