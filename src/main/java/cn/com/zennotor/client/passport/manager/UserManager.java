/*
 * Keeps at most one stored user row through UserDao and answers login questions by reading that
 * row from the database on every call, with no cached copy. The single shared instance is tied to
 * the application context.
 */
package cn.com.zennotor.client.passport.manager;

import android.content.Context;

import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.passport.model.UserDao;

import java.util.List;

/**
 * The signed-in user: one UserBean row stored through UserDao; none when logged out.
 */
public class UserManager {

    private static UserManager instance;
    private final Context context;
    private final UserDao userDao;

    private UserManager(Context context) {
        this.context = context;
        userDao = new UserDao(context);
    }

    public static synchronized UserManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance together with its DAO.
        if (instance == null || instance.context != app) {
            instance = new UserManager(app);
        }
        return instance;
    }

    public UserBean getUser() {
        List<UserBean> users = userDao.queryAll(false);
        // If several rows exist, the first one the query returns counts as the user.
        return users.isEmpty() ? null : users.get(0);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public String getUserName() {
        UserBean user = getUser();
        return user == null ? null : user.getUsername();
    }

    public String getAccessToken() {
        UserBean user = getUser();
        return user == null ? null : user.getUseraccesstoken();
    }

    public void saveUser(UserBean user) {
        // Deleting every row first leaves only the single signed-in user in the store.
        logout();
        userDao.save(user);
    }

    public void logout() {
        userDao.delete(userDao.queryAll(false));
    }
}
