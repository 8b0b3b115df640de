// Stand-in for the navigation engine's traffic-light tracking: each show and hide goes to Omega with its facts.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class TrafficLightOmega {
    public static final String EVENT_SHOW = "map_trafficlight_show";
    public static final String EVENT_HIDE = "map_trafficlight_hide";

    private TrafficLightOmega() {
    }

    public static void reportLightShow(LatLng position, String version, int direction, int naviType, int state,
                                       int remaining, String ntpDiff, boolean ntpAvailable, long lastShowTime, int specialType) {
        Map<String, Object> attrs = base(position, version, direction, naviType, lastShowTime, specialType);
        attrs.put("state", state);
        attrs.put("remaining", remaining);
        attrs.put("ntp_diff", ntpDiff);
        attrs.put("ntp_available", ntpAvailable);
        Omega.trackEvent(EVENT_SHOW, attrs);
    }

    public static void reportLightHide(LatLng position, String version, int direction, int naviType, long lastShowTime,
                                       int state, int remaining, int redTime, int specialType, int hideReason) {
        Map<String, Object> attrs = base(position, version, direction, naviType, lastShowTime, specialType);
        attrs.put("state", state);
        attrs.put("remaining", remaining);
        attrs.put("red_time", redTime);
        attrs.put("hide_reason", hideReason);
        Omega.trackEvent(EVENT_HIDE, attrs);
    }

    private static Map<String, Object> base(LatLng position, String version, int direction, int naviType,
                                            long lastShowTime, int specialType) {
        Map<String, Object> attrs = new HashMap<>();
        if (position != null) {
            attrs.put("lat", position.latitude);
            attrs.put("lng", position.longitude);
        }
        attrs.put("version", version);
        attrs.put("direction", direction);
        attrs.put("navi_type", naviType);
        attrs.put("last_show_time", lastShowTime);
        attrs.put("special_type", specialType);
        return attrs;
    }
}
