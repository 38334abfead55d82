/*
 * Ties the generic RbDao to UserBean; the constructor only hands the Android context on to RbDao.
 */
package cn.com.zennotor.client.passport.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

public class UserDao extends RbDao<UserBean> {

	public UserDao(Context context) {
		super(context);
	}

}
