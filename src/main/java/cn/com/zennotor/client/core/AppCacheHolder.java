/*
 * Holds one process-wide Cache, reached through getInstance().getCache(). The Cache is a HashMap
 * whose get and put both lock on the Cache object, so threads see each other's writes.
 */
package cn.com.zennotor.client.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one in-memory key/object cache (also App.getCache() and the bases' cacheHolder).
 */
public class AppCacheHolder {

    private static final AppCacheHolder instance = new AppCacheHolder();
    private final Cache cache = new Cache();

    public static AppCacheHolder getInstance() {
        return instance;
    }

    public Cache getCache() {
        return cache;
    }

    public static class Cache {
        /**
         * Entries are never evicted. A put with an existing key replaces the value, and get
         * returns null both for a missing key and for a stored null.
         */
        private final Map<String, Object> map = new HashMap<>();

        public synchronized Object get(String key) {
            return map.get(key);
        }

        public synchronized void put(String key, Object value) {
            map.put(key, value);
        }
    }
}
