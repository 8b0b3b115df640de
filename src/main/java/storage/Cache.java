package storage;

/** A key to entry cache. */
public interface Cache {

    Entry get(String key);

    void put(String key, Entry entry);

    void initialize();

    /** Marks the entry as needing refresh, and as expired too when fullExpire is set. */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /** A cached value with its expiry times (ms since the epoch, 0 = at once). */
    class Entry {
        public byte[] data;
        public long ttl;
        public long softTtl;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
