/*
 * Thin wrappers over Android logging; String.valueOf makes a null message print as the text null.
 */
package cn.com.zennotor.client.core.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
