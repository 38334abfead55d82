package cn.com.zennotor.client.information;

import android.app.Activity;
import android.content.Context;

import cn.com.zennotor.client.core.util.LogUtil;

import java.util.Map;

/**
 * Stand-in for the app's wrapper of an outside analytics service: it only logs each event
 * through LogUtil.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void onEvent(Context context, String eventId) {
        LogUtil.log(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        LogUtil.log(TAG, eventId + " " + params);
    }

    public static void onResume(Activity activity) {
        LogUtil.log(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        LogUtil.log(TAG, "pause " + activity.getClass().getSimpleName());
    }
}
