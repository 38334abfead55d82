/*
 * Callback through which MePresenter hands the Me tab the user it loaded.
 */
package cn.com.zennotor.govenment.me.presenter;

import cn.com.zennotor.client.passport.model.UserBean;

public interface MeLoginListener {

    interface LoginStateCallback {
        void onUserInfoUpdated(UserBean user);
    }
}
