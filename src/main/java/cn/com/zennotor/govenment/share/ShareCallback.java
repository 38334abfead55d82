/*
 * Hooks around a share: adjust the parameters before sending, and react once it completes.
 */
package cn.com.zennotor.govenment.share;

import cn.sharesdk.framework.Platform;

public interface ShareCallback {

    void onPrepare(Platform platform, Platform.ShareParams params);

    void onComplete(Platform platform);
}
