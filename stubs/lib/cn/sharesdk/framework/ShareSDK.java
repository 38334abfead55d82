// Stand-in for the ShareSDK share and third-party sign-in service (cn.sharesdk.framework.ShareSDK):
// plain platforms kept by name, the called members only; nothing is sent anywhere.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void deleteCache() {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
