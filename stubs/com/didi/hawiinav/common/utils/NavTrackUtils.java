// Stand-in for the navigation engine's event tracking: its errors and overlay events go to Omega.
package com.didi.hawiinav.common.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class NavTrackUtils {
    private NavTrackUtils() {
    }

    public static void reportError(String message) {
        Omega.trackEvent("hawaii_navi_error", message);
    }

    public static void onInnerRouteBubbleShown(String tripId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("trip_id", tripId);
        Omega.trackEvent("hawaii_inner_route_bubble_sw", attrs);
    }

    public static void onTollMarkerShown(int naviFlag, String tripId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("navi_flag", naviFlag);
        attrs.put("trip_id", tripId);
        Omega.trackEvent("hawaii_toll_marker_sw", attrs);
    }
}
