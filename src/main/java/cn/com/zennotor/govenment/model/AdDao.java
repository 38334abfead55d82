package cn.com.zennotor.govenment.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.LogUtil;

import java.sql.SQLException;

/**
 * The stored start ads.
 */
public class AdDao extends RbDao<AdBean> {

    /**
     * Set once per process when the start-ad download has been started.
     */
    public static boolean adPictureDownloaded = false;

    public AdDao(Context context) {
        super(context);
    }

    /**
     * The newest stored ad of the given mode, or null.
     */
    public AdBean getLastAdBean(int mode) {
        try {
            return dao.queryBuilder().orderBy("_id", false).where().eq("mode", mode).queryForFirst();
        } catch (SQLException e) {
            LogUtil.log("AdDao", "getLastAdBean: " + e.getMessage());
            return null;
        }
    }
}
