/*
 * Reports whether the device has a connected active network and sorts that link into one of the
 * TYPE_ codes. It reads everything from the system ConnectivityManager on each call and keeps no
 * state between calls.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 0 none, 1 wifi (or any other non-mobile link), 2/3/4 mobile 2G/3G/4G.
     */
    public static int getNetworkType(Context context) {
        // Any link that is not mobile, such as ethernet, counts as wifi. Mobile links are graded
        // by subtype, and every subtype not listed, including unknown ones, falls to 3G.
        NetworkInfo info = getInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            default:
                return TYPE_3G;
        }
    }

    private static NetworkInfo getInfo(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and both public methods
        // treat that as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
