package oi0;

import android.util.LruCache;

import didihttpdns.model.DnsRecord;

import java.util.List;

/**
 * 内存缓存层。<br>内存存储使用的是LRU缓存，最多保留500条记录
 */
public class MemoryDnsCache implements DnsCache {
    /**
     * Every method is synchronized on this instance, so calls that read and change the cache never
     * run at the same time.
     */
    public LruCache<String, DnsRecord> cache;

    public MemoryDnsCache() {
        // Holds up to 500 entries. Adding one more evicts the least recently used record.
        cache = new LruCache<>(500);
    }

    @Override
    public synchronized DnsRecord get(String key) {
        return cache.get(key);
    }

    @Override
    public synchronized void put(String key, DnsRecord record) {
        // Null keys or records are ignored quietly, so a record with a null host is not cached.
        if (key == null || record == null) {
            return;
        }
        cache.put(key, record);
    }

    @Override
    public synchronized void clear() {
        cache.evictAll();
    }

    @Override
    public synchronized void putAll(List<DnsRecord> records, boolean append) {
        // A null or empty list does nothing, even when append is false, so the old entries stay.
        if (records == null || records.isEmpty()) {
            return;
        }
        //如果是一并替换掉原来的内容
        if (!append) {
            clear();
        }
        //将新的IP记录加入到缓存中
        for (DnsRecord record : records) {
            // Records are keyed by host, so a later record for the same host replaces an earlier
            // one.
            put(record.getHost(), record);
        }
    }

    @Override
    public synchronized void remove(String key) {
        cache.remove(key);
    }
}
