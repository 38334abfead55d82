/*
 * Wraps an ORMLite Dao keyed by Long for one bean type, which is read from the subclass's generic
 * superclass. It gets that Dao from the shared ORMDatabaseHelper. Every read and write catches
 * SQLException, logs it and returns an empty list, null or nothing, so callers cannot tell a
 * failure from having no data.
 */
package cn.com.zennotor.client.core.db;

import android.content.Context;

import cn.com.zennotor.client.core.util.LogUtil;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableInfo;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the bean T named by the subclass (class XxxDao extends RbDao&lt;XxxBean&gt;).
 */
public class RbDao<T> {

    private static final String TAG = "RbDao";

    protected Dao<T, Long> dao;
    protected Context mContext;

    @SuppressWarnings("unchecked")
    public RbDao(Context context) {
        mContext = context;
        // Works only when the runtime class directly extends RbDao with a concrete type, e.g.
        // NewsDao extends RbDao<NewsBean>. For new RbDao<NewsBean>(ctx), or a subclass of a
        // subclass, the superclass is a plain Class and this cast throws ClassCastException.
        Class<T> beanClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // A setup failure here becomes unchecked, unlike the methods below, which only log.
            dao = ORMDatabaseHelper.getHelper(context).getDao(beanClass);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rows whose column equals value; empty when none.
     */
    public List<T> query(String column, Object value) {
        try {
            // column is the database column name, such as "_id", not necessarily the Java field
            // name.
            return dao.queryBuilder().where().eq(column, value).query();
        } catch (SQLException e) {
            LogUtil.log(TAG, "query " + column + ": " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * The first row whose column equals value, or null.
     */
    public T querySingle(String column, Object value) {
        try {
            return dao.queryBuilder().where().eq(column, value).queryForFirst();
        } catch (SQLException e) {
            LogUtil.log(TAG, "querySingle " + column + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * All rows by id; ascending is ORMLite's orderBy flag (true = insertion order).
     */
    public List<T> queryAll(boolean ascending) {
        try {
            // Sorts on the generated _id column from RbBean, so false gives the newest rows first.
            return dao.queryBuilder().orderBy("_id", ascending).query();
        } catch (SQLException e) {
            LogUtil.log(TAG, "queryAll: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Creates the row, or updates it when the bean already has one.
     */
    public void save(T bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            LogUtil.log(TAG, "save: " + e.getMessage());
        }
    }

    /**
     * Saves the bean over the row that has the same value in uniqueColumn, if there is one.
     */
    public void save(T bean, String uniqueColumn) {
        try {
            // Relies on the Dao being a BaseDaoImpl, whose table info maps column names to fields
            // and gives the id field.
            TableInfo<T, Long> info = ((BaseDaoImpl<T, Long>) dao).getTableInfo();
            // Reads the bean's own value for uniqueColumn, then finds an existing row with the
            // same value.
            Object value = info.getFieldTypeByColumnName(uniqueColumn).extractJavaFieldValue(bean);
            T old = querySingle(uniqueColumn, value);
            if (old != null) {
                // Copying the old row's id into the bean makes createOrUpdate update that row
                // instead of inserting a duplicate. For example, a bean with no id whose url
                // matches row 7 is saved as row 7.
                info.getIdField().assignField(bean, dao.extractId(old), false, null);
            }
            // With no match the bean keeps its own id, if any, and createOrUpdate inserts it or
            // updates by that id.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            LogUtil.log(TAG, "save " + uniqueColumn + ": " + e.getMessage());
        }
    }

    public void create(List<T> beans) {
        try {
            dao.create(beans);
        } catch (SQLException e) {
            LogUtil.log(TAG, "create: " + e.getMessage());
        }
    }

    public void delete(T bean) {
        // A null bean is ignored and never passed to ORMLite.
        if (bean == null) {
            return;
        }
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            LogUtil.log(TAG, "delete: " + e.getMessage());
        }
    }

    public void delete(List<T> beans) {
        // A null or empty list returns early, so no delete is issued.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        try {
            dao.delete(beans);
        } catch (SQLException e) {
            LogUtil.log(TAG, "delete list: " + e.getMessage());
        }
    }

    public void delete(long id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            LogUtil.log(TAG, "delete id: " + e.getMessage());
        }
    }
}
