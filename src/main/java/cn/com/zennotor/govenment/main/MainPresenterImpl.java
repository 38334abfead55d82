/*
 * Presenter for the main screen, with three jobs. It reloads the init data and republishes it as a
 * local broadcast. It downloads the start ad picture into app storage on a background thread and
 * records it through AdDao. It asks the view to prompt an upgrade when the server reports a newer
 * version. It keeps the application context for the broadcast, file and database work.
 */
package cn.com.zennotor.govenment.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.zennotor.client.core.net.HttpManager;
import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.govenment.model.AdBean;
import cn.com.zennotor.govenment.model.AdDao;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.model.VersionBean;
import cn.com.zennotor.govenment.presenter.InitializationPresenterImpl;
import cn.com.zennotor.govenment.presenter.initialization.InitializationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class MainPresenterImpl implements MainContract.Presenter {

    private final MainContract.View view;
    private final Context context;

    public MainPresenterImpl(MainContract.View view) {
        this.view = view;
        context = view.getContext().getApplicationContext();
    }

    /**
     * Nothing to load here: the init data comes from the splash (or from loadColumn).
     */
    @Override
    public void start() {
    }

    /**
     * Requests the init data again; it comes back to the main screen as the initialization broadcast.
     */
    @Override
    public void loadColumn(int index) {
        // The anonymous view gives the init presenter the application context and turns its result
        // into the broadcast, so receivers registered on the main screen get the fresh data.
        new InitializationPresenterImpl(new InitializationView() {
            @Override
            public void onInitialized(InitializationBean bean) {
                Intent intent = new Intent("cn.com.zennotor.client.global.initialization.back");
                intent.putExtra("initialization", bean);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

            @Override
            public Context getContext() {
                return context;
            }
        }).start();
    }

    /**
     * Downloads the ad picture on a worker thread and stores the ad with the file's path for the
     * next splash.
     */
    @Override
    public void loadStartAd(final AdBean adBean) {
        if (adBean == null || adBean.getUrl() == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name carries the ad's time value, so each ad gets its own file and
                // downloading the same ad again overwrites it.
                File file = new File(context.getFilesDir(), "start_ad_" + adBean.getTime());
                Request request = new Request.Builder().url(adBean.getUrl()).build();
                // try-with-resources closes the response on every path. That includes the early
                // return on an unsuccessful status, where nothing is stored.
                try (Response response = new HttpManager().getClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        LogUtil.log("MainPresenterImpl", "start ad: HTTP " + response.code());
                        return;
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies the picture in 8 KB chunks until read returns -1 at the end of
                        // the stream.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The path is set and the ad saved only after the whole picture is written, so
                    // an I/O error leaves this ad out of the database.
                    adBean.setImageLocalPath(file.getAbsolutePath());
                    new AdDao(context).save(adBean);
                } catch (IOException e) {
                    LogUtil.log("MainPresenterImpl", "start ad: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * The dialog shows when the server's version code is above the app's.
     */
    @Override
    public void checkUpgrade(VersionBean versionBean) {
        // Example: a server code of 12 against an app code of 10 shows the dialog. Equal codes or
        // a null bean show nothing.
        if (versionBean != null && versionBean.getVersionCode() > AppInfoUtil.getVersionCode(context)) {
            view.showUpgradeDialog(versionBean);
        }
    }
}
