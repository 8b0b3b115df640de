// Stand-in for the navigation SDK's passenger-location helper: distance limit from remote config, shown-location report.
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class LocationUtils {
    public static final String TOGGLE_PASSENGER_DISTANCE = "driver_passenger_location_distance";
    public static final String EVENT_PASSENGER_LOCATION_SHOWN = "nav_passenger_location_shown";

    private LocationUtils() {
    }

    /** Metres from the pick-up point beyond which a passenger is not drawn; -1 (no limit) unless the config says. */
    public static int getDistanceLimit() {
        IToggle toggle = Apollo.getToggle(TOGGLE_PASSENGER_DISTANCE);
        if (toggle == null || !toggle.allow()) {
            return -1;
        }
        return toggle.getExperiment().getParam("distance", -1).intValue();
    }

    public static void trackEvent(Context context, String scene, String orderId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("scene", scene);
        attrs.put("order_id", orderId);
        Omega.trackEvent(EVENT_PASSENGER_LOCATION_SHOWN, attrs);
    }
}
