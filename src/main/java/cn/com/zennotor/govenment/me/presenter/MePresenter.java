package cn.com.zennotor.govenment.me.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.me.model.PlatformDao;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * Loads the user of the Me tab: the logged-in account, else the user of the third-party platform
 * saved in PlatformDao (stored through UserManager). Nothing is called back when neither exists.
 */
public class MePresenter {

    private final MeLoginListener.LoginStateCallback callback;

    public MePresenter(MeLoginListener.LoginStateCallback callback) {
        this.callback = callback;
    }

    public void loadData() {
        Context context = App.getInstance();
        UserManager manager = UserManager.getInstance(context);
        if (!manager.isLoggedIn()) {
            String name = new PlatformDao(context).getPlatformName();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            PlatformDb db = ShareSDK.getPlatform(name).getDb();
            if (TextUtils.isEmpty(db.getUserName())) {
                return;
            }
            UserBean user = new UserBean();
            user.setUsername(db.getUserName());
            user.setNickname(db.getUserName());
            manager.saveUser(user);
        }
        callback.onUserInfoUpdated(manager.getUser());
    }
}
