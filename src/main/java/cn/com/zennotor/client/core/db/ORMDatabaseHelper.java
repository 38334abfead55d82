/*
 * Opens news.db through ORMLite and keeps one helper for the application context, which RbDao uses
 * to get each bean's Dao. On first creation every class in TABLES gets a table. On a version
 * change every table is dropped and rebuilt, so stored rows are lost. clearSystemCache empties
 * only the tables whose bean implements StoreClearable and leaves the others as they are.
 */
package cn.com.zennotor.client.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zennotor.client.core.model.StoreClearable;
import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.me.model.CommentBean;
import cn.com.zennotor.govenment.me.model.FavoriteBean;
import cn.com.zennotor.govenment.me.model.ReadMarkBean;
import cn.com.zennotor.govenment.model.AdBean;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.PraiseBean;
import cn.com.zennotor.govenment.search.model.HistorySearchBean;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: one table per stored bean.
 */
public class ORMDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "news.db";
    /**
     * Raising this makes SQLite call onUpgrade on the next open, which drops and recreates every
     * table in TABLES and discards their rows.
     */
    private static final int DB_VERSION = 1;

    /** Every bean the app stores (each class annotated DatabaseTable). */
    private static final Class<?>[] TABLES = {
            UserBean.class, AdBean.class, NewsBean.class, ColumnBean.class, PraiseBean.class,
            CityBean.class, HistorySearchBean.class, CommentBean.class, FavoriteBean.class,
            ReadMarkBean.class
    };

    /**
     * Shared by all callers and replaced only when getHelper is given a different application
     * context.
     */
    private static ORMDatabaseHelper helper;
    private final Context context;

    private ORMDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized ORMDatabaseHelper getHelper(Context context) {
        // Using the application context means a passed Activity is never held by the static
        // helper, and callers in one process compare equal in the check below.
        Context app = context.getApplicationContext();
        if (helper == null || helper.context != app) {
            helper = new ORMDatabaseHelper(app);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        try {
            for (Class<?> c : TABLES) {
                // createTableIfNotExists lets this run on a database where some tables already
                // exist without failing.
                TableUtils.createTableIfNotExists(cs, c);
            }
        } catch (SQLException e) {
            // A failed create becomes an unchecked exception, so opening the database fails
            // instead of going on with tables missing.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        try {
            for (Class<?> c : TABLES) {
                // The true flag ignores errors, so a table that was never created does not stop
                // the others from being dropped.
                TableUtils.dropTable(cs, c, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // Rebuilding through onCreate keeps the table list in one place: a class added to TABLES
        // is covered on both paths.
        onCreate(db, cs);
    }

    /**
     * Empties the tables of the StoreClearable beans.
     */
    public void clearSystemCache() {
        for (Class<?> c : TABLES) {
            // The test is on the bean class, so a table is cleared only if its bean, or a
            // superclass of it, implements StoreClearable.
            if (StoreClearable.class.isAssignableFrom(c)) {
                try {
                    TableUtils.clearTable(getConnectionSource(), c);
                } catch (SQLException e) {
                    // A failure on one table is logged and the loop moves on to the rest. The
                    // caller gets no signal.
                    LogUtil.log("ORMDatabaseHelper", "clear " + c.getSimpleName() + ": " + e.getMessage());
                }
            }
        }
    }
}
