package com.didi.sdk.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe map wrapper; ConcurrentHashMap rejects null keys and values, so put or get with null
 * throws.
 */
public class MemoryCache<K, V> {
    public final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<>();

    public MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return MemoryCache.SingletonHolder.getInstance();
    }

    /**
     * The holder class delays creating the shared raw-typed instance until first use.
     */
    public static class SingletonHolder {
        public static final MemoryCache INSTANCE;

        static {
            INSTANCE = new MemoryCache();
        }

        public static MemoryCache getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public V get(K key) {
        return this.map.get(key);
    }

    public void put(K key, V value) {
        this.map.put(key, value);
    }

    public void remove(K key) {
        this.map.remove(key);
    }

    public void clear() {
        this.map.clear();
    }
}
