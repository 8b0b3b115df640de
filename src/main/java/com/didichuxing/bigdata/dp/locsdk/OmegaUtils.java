package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Analytics events of the location SDK, sent through Omega. */
public final class OmegaUtils {

    private static final Random RANDOM = new Random();

    private OmegaUtils() {
    }

    /** True for about percent out of 100 calls. */
    public static boolean shouldSample(int percent) {
        return percent > 0 && (percent >= 100 || RANDOM.nextInt(100) < percent);
    }

    public static boolean isOmegaEnabled(int percent) {
        return shouldSample(percent);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    public static void reportException(Exception e, String where) {
        final Map<String, Object> m = new HashMap<>();
        m.put("where", where);
        m.put("exception", String.valueOf(e));
        trackEvent("locsdk_exception", m);
    }

    public static void reportLocationChange(DIDILocation from, DIDILocation to, String caller) {
        final Map<String, Object> m = new HashMap<>();
        m.put("caller", caller);
        if (from != null) m.put("from", from.getLatitude() + "," + from.getLongitude());
        if (to != null) m.put("to", to.getLatitude() + "," + to.getLongitude());
        if (from != null && to != null) m.put("distance", from.distanceTo(to));
        trackEvent("locsdk_location_change", m);
    }

    public static void reportStuck(double distance, long timeGap, long lastTimestamp, long timestamp) {
        final Map<String, Object> m = new HashMap<>();
        m.put("distance", distance);
        m.put("time_gap", timeGap);
        m.put("last_ts", lastTimestamp);
        m.put("ts", timestamp);
        trackEvent("locsdk_gps_stuck", m);
    }

    /** osTime against the location time; a negative locTime means there was none. */
    public static void trackLocationTimeGap(long osTime, long locTime) {
        final Map<String, Object> m = new HashMap<>();
        m.put("os_time", osTime);
        m.put("loc_time", locTime);
        if (locTime >= 0) m.put("gap", osTime - locTime);
        trackEvent("locsdk_location_time_gap", m);
    }
}
