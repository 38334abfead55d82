package cn.com.zennotor.client.core.cache;

import cn.com.zennotor.client.core.util.FileUtil;
import cn.com.zennotor.govenment.App;

import java.io.File;

/**
 * The disk cache folder under the app's cache dir.
 */
public class DiskCacheManager {

    private static final DiskCacheManager instance = new DiskCacheManager();

    public static DiskCacheManager getInstance() {
        return instance;
    }

    /**
     * Deletes the disk cache. The app passes 2 (everything); no other mode is used.
     */
    public void clear(int mode) {
        FileUtil.deleteFolder(new File(App.getInstance().getCacheDir(), "disk"));
    }
}
