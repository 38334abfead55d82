/*
 * Reads the current user's saved comments: it filters the inherited ORMLite dao by the access
 * token from UserManager and sorts by time in the order the caller asks.
 */
package cn.com.zennotor.govenment.me.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.passport.manager.UserManager;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据库
 */
public class CommentDao extends RbDao<CommentBean> {

    public CommentDao(Context c){
        super(c);
    }

    @Override
    public List<CommentBean> queryAll(boolean ascending) {
        String token = UserManager.getInstance(mContext).getAccessToken();
        // An empty or null token returns a new empty list without running any query.
        if (TextUtils.isEmpty(token)) {
            return new ArrayList<>();
        }
        // The list stays null if building or running the query throws SQLException, so callers can
        // get null as well as an empty list.
        List<CommentBean> list = null;
        try {
            QueryBuilder<CommentBean, Long> builder = dao.queryBuilder();
            builder.where().eq("userAccessToken",token);
            builder.orderBy("time", ascending);
            list = dao.query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
