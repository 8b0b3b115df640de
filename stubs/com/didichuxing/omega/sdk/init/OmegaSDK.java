// Stand-in for the analytics SDK's entry class that libraries reach by reflection; forwards to Omega.
package com.didichuxing.omega.sdk.init;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class OmegaSDK {

    public static String getOmegaId() {
        return Omega.getOmegaId();
    }

    public static void trackEvent(String eventId) {
        Omega.trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
