package cn.com.zennotor.govenment.ui;

import android.content.Context;

import cn.com.zennotor.client.core.AppCacheHolder;
import cn.com.zennotor.client.core.ui.CoreActivity;
import cn.com.zennotor.govenment.App;

/**
 * The app's activity base: the core base plus the session map and the app cache.
 */
public class BaseActivity extends CoreActivity {

    protected App.SessionStore sessionStore = App.getInstance().getSessionStore();

    protected AppCacheHolder cacheHolder = AppCacheHolder.getInstance();

    public Context getContext() {
        return this;
    }
}
