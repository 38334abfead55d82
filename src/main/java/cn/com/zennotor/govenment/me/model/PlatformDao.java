/*
 * Stores one platform name in a private SharedPreferences file and keeps a copy in a field.
 * setPlatformName updates both, and getPlatformName prefers the field.
 */
package cn.com.zennotor.govenment.me.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 平台名称存储
 */
public class PlatformDao {

    private static final String KEY_PLATFORM_NAME = "key_platform_name";
    private static final String PLATFORM_NAME_SHARED = "platform_name_shared";

    private SharedPreferences preferences;

    private String platformName;

    public PlatformDao(Context c) {
        preferences = c.getSharedPreferences(PLATFORM_NAME_SHARED, Context.MODE_PRIVATE);
    }

    /**
     * 设置platformName
     */
    public void setPlatformName(String platformName) {
        this.platformName = platformName;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PLATFORM_NAME, platformName);
        // commit writes synchronously before it returns.
        editor.commit();
    }

    /**
     * 获取platformName
     */
    public String getPlatformName() {
        // A new instance starts with an empty field, so it reads preferences, which return null
        // when no name was ever saved.
        if (!TextUtils.isEmpty(platformName)) {
            return platformName;
        }
        return preferences.getString(KEY_PLATFORM_NAME, null);
    }
}
