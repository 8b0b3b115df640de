// Stand-in for the web container SDK's runtime record of one web view: its page loads, cache hits and misses, and extra load parameters.
package com.didi.onehybrid.devmode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FusionRuntimeInfo {

    private final Map<String, Object> extraParams = new ConcurrentHashMap<>();
    private final List<String> cacheHits = new CopyOnWriteArrayList<>();
    private final List<String> cacheMisses = new CopyOnWriteArrayList<>();
    private final PageRecord pageRecord = new PageRecord();
    private volatile boolean fusionUrl;

    /** The page loaded last: its address and when it started. */
    public static final class PageRecord {
        private volatile String pageUrl;
        private volatile long loadTime;

        public String pageUrl() {
            return pageUrl;
        }

        public long loadTime() {
            return loadTime;
        }
    }

    public void markFusionUrl() {
        fusionUrl = true;
    }

    public boolean isFusionUrl() {
        return fusionUrl;
    }

    /** Load parameters that pages read (behavior_id, launch_state, scheme_dispatch, ...). */
    public Map<String, Object> extraParams() {
        return extraParams;
    }

    public PageRecord pageRecord() {
        return pageRecord;
    }

    public void recordPageStart(String url) {
        pageRecord.pageUrl = url;
        pageRecord.loadTime = System.currentTimeMillis();
    }

    public void recordCacheHit(String url) {
        cacheHits.add(url);
    }

    public void recordCacheMiss(String url) {
        cacheMisses.add(url);
    }

    public List<String> cacheHits() {
        return cacheHits;
    }

    public List<String> cacheMisses() {
        return cacheMisses;
    }
}
