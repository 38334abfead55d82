/*
 * Gives the reading-history screen a row count and a time-ordered list of every stored read mark
 * through the inherited ORMLite dao, with no user filter.
 */
package cn.com.zennotor.govenment.me.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ReadMarkDao extends RbDao<ReadMarkBean> {

    public ReadMarkDao(Context c) {
        super(c);
    }

    /**
     * 数据集大小
     */
    public long count() {
        // Returns 0 when countOf throws SQLException.
        long size = 0;
        try {
            size = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public List<ReadMarkBean> queryAll(boolean ascending) {
        // Stays null if the query throws, so callers may receive null.
        List<ReadMarkBean> list = null;
        try {
            QueryBuilder<ReadMarkBean, Long> builder = dao.queryBuilder();
            builder.orderBy("time", ascending);
            list = dao.query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
