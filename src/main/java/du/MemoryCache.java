package du;

import androidx.collection.LruCache;

/**
 * Thread-safe by locking on the LRU map for every access. Capacity is 32 entries, counted by
 * entry, not by size.
 */
public class MemoryCache<T> {
    public static final int ALWAYS_EXPIRE = -2;
    public static final int NON_EXPIRE = -1;
    public static final int CACHE_SIZE = 32;

    public LruCache<String, MemoryCache<T>.Entry> cache = new LruCache<>(CACHE_SIZE);

    public final MemoryCache<T>.Entry getEntry(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    public T get(String key) {
        MemoryCache<T>.Entry entry = getEntry(key);
        return entry == null ? null : entry.getValue();
    }

    public void remove(String key) {
        synchronized (cache) {
            cache.remove(key);
        }
    }

    public boolean isExpired(String key) {
        MemoryCache<T>.Entry entry = getEntry(key);
        return entry == null || entry.isExpired();
    }

    /**
     * The timestamp is taken here, so re-putting a key restarts its expiry.
     */
    public void put(String key, T obj, long expireMills) {
        Entry entry = new Entry(obj, expireMills);
        synchronized (cache) {
            cache.put(key, entry);
        }
    }

    public class Entry {
        public T value;
        public long expireMillis = 0;
        public long timestamp;

        public Entry(T value, long expireMillis) {
            this.value = value;
            this.expireMillis = expireMillis;
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * A non-negative expireMillis is a lifetime. For example, with 5000 and an entry 6000 ms
         * old, 6000 > 5000 means expired. At exactly 5000 ms it is still live.
         */
        public boolean isExpired() {
            if (expireMillis == NON_EXPIRE) {
                return false;
            } else if (expireMillis == ALWAYS_EXPIRE) {
                return true;
            }

            return System.currentTimeMillis() - timestamp > expireMillis;
        }

        public T getValue() {
            return value;
        }
    }
}
