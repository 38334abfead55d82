/*
 * Holds one process-wide LruCache of at most 64 entries, each counting as one because sizeOf is
 * not overridden; clear() evicts them all.
 */
package cn.com.zennotor.client.core.cache;

import android.util.LruCache;

/**
 * The in-memory object cache that "clear cache" empties.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();
    private final LruCache<String, Object> cache = new LruCache<>(64);

    public static CacheManager getInstance() {
        return instance;
    }

    public void clear() {
        cache.evictAll();
    }
}
