// Stand-in for the navigation SDK's driver report functions: the map-shown report goes to the analytics stand-in with its values.
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class DriverReportFunctions {
    public static final String EVENT_MAP_SHOWN = "nav_driver_map_shown";

    private DriverReportFunctions() {
    }

    /** Reports that the page's map was shown. */
    public static void reportMapShown(Context context, boolean navigating, String page, boolean night,
                                      int retryCount) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", page);
        attrs.put("navigating", navigating);
        attrs.put("night", night);
        attrs.put("retry_count", retryCount);
        Omega.trackEvent(EVENT_MAP_SHOWN, attrs);
    }
}
