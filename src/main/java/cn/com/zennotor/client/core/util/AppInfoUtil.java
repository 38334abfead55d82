/*
 * Reads the app's own version name and code from the package manager and converts spaces for
 * Chinese text.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getInfo(context);
        // An unknown package gives "" here and 0 for the code, never null or an exception.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Text for a Chinese paragraph: half-width spaces become full-width, so a two-space indent
     * is two characters wide.
     */
    public static String formatText(String text) {
        // Every half-width space is replaced, not only leading ones. For example, "  text" becomes
        // two U+3000 characters followed by "text".
        return text.replace(' ', '\u3000');
    }

    private static PackageInfo getInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
