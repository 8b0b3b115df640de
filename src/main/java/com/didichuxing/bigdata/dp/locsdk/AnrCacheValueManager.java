package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: Anr内存缓存管理
 */

public class AnrCacheValueManager {
    public final Map<String, CacheValue> cache = new ConcurrentHashMap<>();
    /**
     * Read once, when the singleton is created; later config changes have no effect.
     */
    public final int cacheTimeout = ApolloProxy.getAnrCacheTimeout();


    public static AnrCacheValueManager getInstance() {
        return Holder.getInstance();
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    public <T> void put(@NonNull String key, T value) {
        // The get-then-put is not atomic, so two racing first puts may each create an entry and
        // one write is lost. value and timestamp are set separately, so a reader may briefly see a
        // new value with an old time.
        CacheValue<T> c = cache.get(key);
        if (c == null) {
            c = new CacheValue<>();
            this.cache.put(key, c);
        }
        c.value = value;
        c.timestamp = System.currentTimeMillis();
    }


    public <T> T get(@NonNull String key, T defaultValue) {
        CacheValue c = cache.get(key);
        if (c != null && c.isValid(cacheTimeout)) {
            // Unchecked cast; a caller that reads with a different type than it stored gets
            // ClassCastException at the use site.
            return (T) c.value;
        }
        return defaultValue;
    }

    public Integer getInt(@NonNull String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void putInt(@NonNull String key, int value) {
        put(key, value);
    }

    public boolean contains(@NonNull String key) {
        CacheValue c = cache.get(key);
        return c != null && c.isValid(cacheTimeout);
    }


    public static class CacheValue<T> {
        public long timestamp = 0;

        public T value;

        private CacheValue() {
        }

        public boolean isValid(int timeout) {
            long diff = System.currentTimeMillis() - timestamp;
            // Inclusive bound, so an entry aged exactly timeout ms is still valid. A timeout of 0
            // or less makes entries expire almost at once.
            return diff <= timeout;
        }
    }

    public static class Holder {
        public static final AnrCacheValueManager instance = new AnrCacheValueManager();

        private Holder() {
        }

        public static AnrCacheValueManager getInstance() {
            return instance;
        }
    }
}
