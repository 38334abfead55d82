/*
 * Shares one OkHttpClient across all HttpManager instances, with a 10 MiB response cache in the
 * "http" folder of the app's cache dir. The client is rebuilt only when that folder's path
 * changes.
 */
package cn.com.zennotor.client.core.net;

import cn.com.zennotor.govenment.App;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttpClient, with a disk cache under the app's cache dir.
 */
public class HttpManager {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static OkHttpClient client;
    private static File cacheDir;

    public OkHttpClient getClient() {
        synchronized (HttpManager.class) {
            File dir = new File(App.getInstance().getCacheDir(), "http");
            // File.equals compares paths, so a new File for the same folder keeps the existing
            // client.
            if (client == null || !dir.equals(cacheDir)) {
                cacheDir = dir;
                client = new OkHttpClient.Builder().cache(new Cache(dir, CACHE_SIZE)).build();
            }
            return client;
        }
    }
}
