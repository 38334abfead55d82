package cn.com.zennotor.client.core.util;

import cn.com.zennotor.govenment.App;

import java.io.File;

public class StorageUtil {

    /** The app's file cache (web view cache and other files "clear cache" deletes). */
    public static String CACHE_DIR = App.getInstance().getCacheDir().getPath() + File.separator + "files";
}
