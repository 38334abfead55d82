/*
 * Reads and writes the user's display and content settings in the config SharedPreferences file,
 * falling back to a default for each key that has not been stored yet.
 */
package cn.com.zennotor.govenment.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

/**
 * The user's settings (SharedPreferences): load images, night mode, text size, selected city.
 */
public class ConfigManager {

    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * A light handle: the preferences behind it are shared by every handle of the app.
     */
    public static ConfigManager getInstance(Context context) {
        // Each call builds a new handle. Android returns the same preferences object for a given
        // file name, so writes through one handle are seen by all of them.
        return new ConfigManager(context);
    }

    public boolean isLoadImage() {
        return prefs.getBoolean("load_image", true);
    }

    public void setLoadImage(boolean loadImage) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean("load_image", loadImage).apply();
    }

    public int getNightMode() {
        // Night mode defaults to off. App passes this value to AppCompatDelegate when it starts.
        return prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setNightMode(int mode) {
        prefs.edit().putInt("night_mode", mode).apply();
    }

    public float getTextSize() {
        return prefs.getFloat("text_size", 1.0f);
    }

    public void setTextSize(float size) {
        prefs.edit().putFloat("text_size", size).apply();
    }

    public void setTextSizePercent(int percent) {
        prefs.edit().putInt("text_size_percent", percent).apply();
    }

    public String getSelectCityCode() {
        return prefs.getString("city_code", "");
    }

    public void setCityCode(String code) {
        prefs.edit().putString("city_code", code).apply();
    }
}
