// Stand-in for the web container SDK's runtime record of one web view: its page loads, cache hits and misses, bridge calls and their result codes, and extra load parameters.
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FusionRuntimeInfo {

    private final Map<String, Object> extraParams = new ConcurrentHashMap<>();
    private final List<String> cacheHits = new CopyOnWriteArrayList<>();
    private final List<String> cacheMisses = new CopyOnWriteArrayList<>();
    private final PageRecord pageRecord = new PageRecord();
    private final List<InvokeMessage> invokes = new CopyOnWriteArrayList<>();
    private final Map<String, String> bridgeCodes = new ConcurrentHashMap<>();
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

        /** Same as pageUrl(). */
        public String getPageUrl() {
            return pageUrl;
        }
    }

    public void markFusionUrl() {
        fusionUrl = true;
    }

    /** Load parameters that pages read (behavior_id, launch_state, scheme_dispatch, ...). */
    public Map<String, Object> extraParams() {
        return extraParams;
    }

    public PageRecord pageRecord() {
        return pageRecord;
    }

    /** Same as pageRecord(). */
    public PageRecord getPageRecord() {
        return pageRecord;
    }

    /** A bridge call came in. */
    public void recordInvoke(InvokeMessage message) {
        invokes.add(message);
    }

    /** The result code of the bridge call with that trace id (200 answered, 400/401/403 errors). */
    public void recordBridgeCode(String traceId, String code) {
        bridgeCodes.put(traceId == null ? "" : traceId, code);
    }

    public List<InvokeMessage> invokes() {
        return invokes;
    }

    public Map<String, String> bridgeCodes() {
        return bridgeCodes;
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
