package cn.com.zennotor.govenment.me.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;

import java.sql.SQLException;

public class FavoriteDao extends RbDao<FavoriteBean> {

    public FavoriteDao(Context c) {
        super(c);
    }

    /**
     * 查询收藏数量
     */
    public long count() {
        // Counts every stored favorite. A SQLException also yields 0, the same as an empty table.
        long size = 0;
        try {
            size = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 根据报纸url或者文章id查询是否收藏
     */
    public boolean isFavorite(String id, int type) {
        // A paper page is matched by url and any other type by articleId. Any matching row counts
        // as favorited.
        FavoriteBean bean = null;
        if (type == NewsActionHelper.TYPE_PAPER) {
            bean = querySingle("url", id);
        } else {
            bean = querySingle("articleId", id);
        }
        return bean != null;
    }
}
