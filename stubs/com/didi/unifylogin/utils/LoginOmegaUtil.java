// Stand-in for the sign-in SDK's analytics helper: keeps the host's extra params and the page params that go with its events.
package com.didi.unifylogin.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginOmegaUtil {
    public static final Map<String, Object> PARAMS = new ConcurrentHashMap<>();
    public static final Map<String, Object> PAGE_PARAMS = new ConcurrentHashMap<>();

    private LoginOmegaUtil() {
    }

    public static void addParams(Map<String, Object> params) {
        putAll(PARAMS, params);
    }

    /** The params of the page opened next; they replace the previous page's. */
    public static void setPageParams(Map<String, Object> params) {
        PAGE_PARAMS.clear();
        putAll(PAGE_PARAMS, params);
    }

    private static void putAll(Map<String, Object> into, Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }
}
