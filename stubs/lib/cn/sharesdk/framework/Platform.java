// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: keeps its listener, account and the last
// share; it never completes an action by itself (whoever drives it calls the listener).
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /**
     * Clears only the user name; ShareSDK's removeAccount drops the stored authorization.
     */
    public void removeAccount() {
        db.setUserName(null);
    }

    /**
     * The flag is ignored; in ShareSDK, true turns off sign-in through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
    }

    public void share(ShareParams params) {
        lastShare = params;
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) { put("title", title); }

        public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }

        public void setText(String text) { put("text", text); }

        public void setUrl(String url) { put("url", url); }

        public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }

        public void setSite(String site) { put("site", site); }

        public void setSiteUrl(String siteUrl) { put("siteUrl", siteUrl); }

        public void setTargetUrl(String targetUrl) { put("targetUrl", targetUrl); }
    }
}
