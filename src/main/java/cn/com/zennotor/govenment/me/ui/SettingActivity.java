/*
 * Runs the settings screen: an image-loading switch, the cache size and its clearing, the app
 * version, logout, text size, and links to favorites, about, the disclaimer and two web pages.
 * onCreate reads saved settings into the views and measures the cache folder. It also registers a
 * local broadcast receiver that recreates the screen when the text size changes, and onDestroy
 * unregisters it. Cache clearing runs in a background task that empties several caches in order
 * and then refreshes the shown size on the UI thread. Most menu actions report their label to
 * analytics through reportMenuClick.
 */
package cn.com.zennotor.govenment.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.cache.CacheManager;
import cn.com.zennotor.client.core.cache.DiskCacheManager;
import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.net.HttpManager;
import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.AssetLoader;
import cn.com.zennotor.client.core.util.FileUtil;
import cn.com.zennotor.client.core.util.StorageUtil;
import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.client.core.view.LoadingDialog;
import cn.com.zennotor.client.core.view.MessageDialog;
import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.me.contract.SettingView;
import cn.com.zennotor.govenment.me.model.PlatformDao;
import cn.com.zennotor.govenment.me.model.TextSizeBean;
import cn.com.zennotor.govenment.ui.BaseActivity;
import cn.com.zennotor.govenment.ui.SimpleWebActivity;
import cn.com.zennotor.govenment.ui.WebActivity;
import cn.com.zennotor.govenment.view.ItemNextIndicator;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cache;

/**
 * The activity itself is registered as the listener of the image-loading switch in onCreate.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SettingView {
    @Bind(R.id.view_clear_cache)
    ItemNextIndicator view_clear_cache;
    @Bind(R.id.view_check_version)
    ItemNextIndicator view_check_version;
    @Bind(R.id.view_logout)
    ItemNextIndicator btn_logout;
    /**
     * Checked means images are not loaded, which is the inverse of the stored load-image setting.
     */
    @Bind(R.id.switch_not_load_image_model)
    Switch switch_not_load_image_model;
    @Bind(R.id.view_download)
    ItemNextIndicator btn_download;

    private LocalBroadcastManager localBroadcastManager;
    private TextSizeReceiver textSizeReceiver;
    private List<TextSizeBean> textSizes = new ArrayList<>();
    private ConfigManager config;

    /**
     * Static flag that TextSizeSettingActivity sets when a size is chosen; onCreate resets it to
     * false.
     */
    public static boolean textSizeChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        config = ConfigManager.getInstance(context);
        // The switch is set before its listener is attached, so this initial value does not
        // trigger onCheckedChanged or an analytics event.
        switch_not_load_image_model.setChecked(!config.isLoadImage());
        switch_not_load_image_model.setOnCheckedChangeListener(this);

        textSizes = new AssetLoader(context).loadList("text_size.xml", TextSizeBean.class);

        refreshCacheSize();

        if(textSizeChanged) {
            textSizeChanged = false;
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The action string must match the case in TextSizeReceiver for the screen to be
        // recreated.
        IntentFilter intentFilter = new IntentFilter("cn.com.zennotor.client.global.text.size.changed");
        textSizeReceiver = new TextSizeReceiver();
        localBroadcastManager.registerReceiver(textSizeReceiver, intentFilter);

        // The logout row is shown only while a user is logged in.
        if(UserManager.getInstance(context).isLoggedIn()) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.GONE);
        }

        view_check_version.setValue(AppInfoUtil.getVersionName(context));

        // The text-size row opens the size choice; the disclaimer row opens like the about row,
        // with its own label as the title.
        findViewById(R.id.view_text_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TextSizeSettingActivity.class));
            }
        });
        findViewById(R.id.view_disclaimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAboutClick(v);
            }
        });
    }

    /**
     * Only the image-loading switch is handled. A check of true stores load-image as false, and
     * each change reports the switch's label to analytics.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if(viewId == R.id.switch_not_load_image_model) {
            String stateTitle = getString(R.string.me_not_load_image_model);
            reportMenuClick(stateTitle);
            config.setLoadImage(!isChecked);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        localBroadcastManager.unregisterReceiver(textSizeReceiver);
    }

    /**
     * Shows the total size of the cache folder as formatted by FileUtil, or 0KB when the folder
     * does not exist, for example after ClearCacheTask has deleted it.
     */
    private void refreshCacheSize() {
        File cacheFile = new File(StorageUtil.CACHE_DIR);
        if(cacheFile.exists()) {
            long size = FileUtil.getFolderSize(cacheFile);
            view_clear_cache.setValue(FileUtil.formatFileSize(size));
        } else {
            view_clear_cache.setValue("0KB");
        }
    }

    @OnClick(R.id.view_favorite)
    void onFavoriteClick(View favoriteView) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.view_about)
    void onAboutClick(View itemView) {
        // The title passed on is the tapped row's own label, which is how the disclaimer row
        // reuses this handler; the tapped view must be an ItemNextIndicator for the cast to
        // succeed.
        String stateTitle = ((ItemNextIndicator)itemView).getLabelTextView().getText().toString();
        reportMenuClick(stateTitle);
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("title", stateTitle);
        startActivity(intent);
    }

    @OnClick(R.id.view_logout)
    void toLogout() {
        // Nothing happens until the user confirms; the second listener only closes the dialog.
        final MessageDialog dialog = new MessageDialog(context);
        dialog.show(getString(R.string.me_logout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportMenuClick("退出账号");
                UserManager.getInstance(context).logout();

                // If a third-party platform name was stored for this login, that platform's
                // account, ShareSDK's cache and its authorize cookies are removed. The stored name
                // is cleared in either case.
                PlatformDao platformDao = new PlatformDao(context);
                String name = platformDao.getPlatformName();
                if(!TextUtils.isEmpty(name)) {
                    Platform platform = ShareSDK.getPlatform(name);
                    platform.removeAccount();
                    ShareSDK.deleteCache();
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                platformDao.setPlatformName(null);
                dialog.dismiss();
                // The settings screen closes once logout is done.
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.view_clear_cache)
    void onClearCache() {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.show("您确定要清除本地缓存吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportMenuClick("清除缓存");
                dialog.dismiss();
                // The confirm dialog is closed before the task starts, and the task shows its own
                // loading dialog while it runs.
                ClearCacheTask clearCacheTask = new ClearCacheTask();
                clearCacheTask.execute();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.view_download)
    void onChatWeiBoClick() {
        // Opens a fixed page in SimpleWebActivity, passing both a url and a title extra.
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra("url", "http://m.gxzf.gov.cn/html/41936/20171101-662548.shtml");
        intent.putExtra("title", "微信微博");
        startActivity(intent);
    }

    @OnClick(R.id.view_portal)
    void onPortalClick() {
        // Opens the portal site in WebActivity with only a url extra and no title.
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra("url","http://www.gxzf.gov.cn/");
        startActivity(intent);
    }

    /**
     * Clears caches off the UI thread, while onPreExecute and onPostExecute run on the UI thread
     * to show and then hide the loading dialog. The result is true when every step ran and false
     * when the HTTP cache could not be evicted.
     */
    class ClearCacheTask extends AsyncTask<Void, Object, Boolean> {
        /**
         * Created together with the task, so each run gets its own loading dialog.
         */
        LoadingDialog progressDialog = new LoadingDialog(context);

        @Override
        protected Boolean doInBackground(Void... params) {
            // The database cache, in-memory cache, HTTP cache, disk cache and cache folder are
            // cleared in that order.
            ORMDatabaseHelper helper = ORMDatabaseHelper.getHelper(context);
            helper.clearSystemCache();

            CacheManager.getInstance().clear();

            // HTTP response cache
            Cache httpCache = new HttpManager().getClient().cache();
            // A client without a configured cache returns null, and eviction is skipped. If
            // eviction throws, the task stops here and leaves the disk cache and the cache folder
            // untouched.
            if (httpCache != null) {
                try {
                    httpCache.evictAll();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            DiskCacheManager diskCache = DiskCacheManager.getInstance();
            diskCache.clear(2);

            File cacheFile = new File(StorageUtil.CACHE_DIR);
            // Once the folder is gone, refreshCacheSize shows 0KB.
            FileUtil.deleteFolder(cacheFile);
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("请稍候...");
            progressDialog.setShowing(true);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showClearResult(aBoolean);
        }

        protected void showClearResult(Boolean result) {
            progressDialog.setShowing(false);
            // The size is refreshed only on success; on failure a failure toast is shown and the
            // old size stays on screen.
            if (result) {
                refreshCacheSize();
                ToastUtil.show(context, "清除完成");
            } else {
                ToastUtil.show(context, "清除失败");
            }
        }
    }

    class TextSizeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Recreating the activity re-runs onCreate, so the new text size applies to this
            // screen as well.
            switch (action) {
                case "cn.com.zennotor.client.global.text.size.changed":
                    recreate();
                    break;
            }
        }
    }

    /**
     * Logs a me_click_label event whose single parameter maps a fixed key to the given label.
     */
    public void reportMenuClick(String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put("我的", label);
        Analytics.onEvent(getContext(), "me_click_label", params);
    }
}
