/*
 * Collects the share fields through setters and copies them into one Platform.ShareParams in
 * prepare(). show() lists three platforms; picking one looks it up in ShareSDK and shares the
 * prepared params. prepare() must run before a pick, because share passes the params field as it
 * stands, and fields set after prepare() are not used until it runs again. The callback's
 * onPrepare gets that same params object and can change it in place before platform.share.
 * Completion is posted to the main thread.
 */
package cn.com.zennotor.govenment.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * What to share, and the share panel: the user picks a platform, the callback may adjust the
 * parameters, the platform shares them and a completed share reaches the callback.
 */
public class ShareContent {

    /**
     * PLATFORMS and PLATFORM_LABELS are parallel arrays: the dialog's row index selects the same
     * position in both, so their order and length must match.
     */
    private static final String[] PLATFORMS = {SinaWeibo.NAME, Wechat.NAME, QQ.NAME};
    private static final String[] PLATFORM_LABELS = {"新浪微博", "微信", "QQ"};

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;
    private String site;
    private String siteUrl;
    private String targetUrl;
    private String shareLabel;
    private ShareCallback shareCallback;
    private Platform.ShareParams params;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareLabel(String shareLabel) {
        this.shareLabel = shareLabel;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Builds the share parameters from the fields set so far.
     */
    public void prepare() {
        // Each call creates a new object, so a params reference taken from an earlier prepare() is
        // not changed by later calls.
        params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        params.setTargetUrl(targetUrl);
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(shareLabel)
                .setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index in PLATFORM_LABELS; for example, 1 selects
                        // Wechat.NAME.
                        share(ShareSDK.getPlatform(PLATFORMS[which]));
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        if (shareCallback != null) {
            // onPrepare runs before the listener is set and before share, so any edits it makes to
            // params reach this share. params is null if prepare() never ran.
            shareCallback.onPrepare(platform, params);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
                // The callback is posted to the main looper, so it runs on the UI thread whichever
                // thread reports completion.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (shareCallback != null) {
                            shareCallback.onComplete(platform);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors are only logged, and onCancel is empty, so the callback hears only of
                // completed shares.
                LogUtil.log("ShareContent", platform.getName() + ": " + throwable);
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
