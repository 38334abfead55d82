/*
 * ORMLite access to PraiseBean rows through the shared RbDao base, with no added queries.
 */
package cn.com.zennotor.govenment.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

public class PraiseDao extends RbDao<PraiseBean> {
    public PraiseDao(Context context) {
        super(context);
    }
}
