package cn.com.zennotor.govenment;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import cn.com.zennotor.client.core.AppCacheHolder;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the app cache and the in-memory session map, applies the stored day/night mode.
 */
public class App extends Application {

    private static App instance;

    private final SessionStore sessionStore = new SessionStore();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.init(this);
        AppCompatDelegate.setDefaultNightMode(ConfigManager.getInstance(this).getNightMode());
    }

    public AppCacheHolder.Cache getCache() {
        return AppCacheHolder.getInstance().getCache();
    }

    public Map<String, Object> getConfig() {
        return sessionStore.getMap();
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    /**
     * The session map: values that live as long as the process.
     */
    public static class SessionStore {
        private final Map<String, Object> map = new HashMap<String, Object>();

        public Map<String, Object> getMap() {
            return map;
        }
    }
}
