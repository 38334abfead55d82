/*
 * Keeps search-history rows through the ORMLite dao inherited from RbDao: one method deletes all
 * rows, the queries return a raw Android Cursor ordered by the time column, newest first,
 * optionally prefix-filtered and row-limited. SQL errors are printed and swallowed.
 */
package cn.com.zennotor.govenment.search.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.com.zennotor.client.core.db.RbDao;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

public class HistorySearchDao extends RbDao<HistorySearchBean> {

    public HistorySearchDao(Context context) {
       super(context);
    }

    public void deleteAll() {
        DeleteBuilder<HistorySearchBean, Long> deleteBuilder = dao.deleteBuilder();
        try {
            // Matches every row whose _id is greater than -1.
            deleteBuilder.where().gt("_id", -1);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Cursor queryByKeyword(String keyword) {
        // -1 means no limit, because a limit is applied only to positive counts.
        return queryTopRowsByKeyword(-1, keyword);
    }

    public Cursor queryTopRowsByKeyword(int topRows, String keyword) {
        QueryBuilder<HistorySearchBean, Long> queryBuilder = dao.queryBuilder();
        try {

            if(topRows > 0){
                queryBuilder.limit(Long.valueOf(topRows));
            }
            if (!TextUtils.isEmpty(keyword)) {
                // Prefix match: keyword "ab" becomes LIKE 'ab%'; a null or empty keyword adds no
                // filter.
                queryBuilder.where().like("keyword", keyword + "%");
            }
            queryBuilder.orderBy("time",false);

            CloseableIterator<HistorySearchBean> iterator = dao.iterator(queryBuilder.prepare());
            // The iterator's raw results are cast to the Android implementation to reach the
            // underlying Cursor, which the caller then holds; null is returned after an
            // SQLException.
            AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
            return results.getRawCursor();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
