// Stand-in for the navigation SDK's business tracker: records which two business scenes run at once (through Omega).
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class BusinessTracker {
    public static final String EVENT_ACTIVE_BUSINESSES = "map_nav_active_businesses";

    private BusinessTracker() {
    }

    public static void trackActiveBusinesses(String first, String second) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("first", first);
        attrs.put("second", second);
        Omega.trackEvent(EVENT_ACTIVE_BUSINESSES, attrs);
    }
}
