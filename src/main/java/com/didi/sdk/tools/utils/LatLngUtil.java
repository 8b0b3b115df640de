package com.didi.sdk.tools.utils;

/** Latitude/longitude checks, as {@link LocationUtil} makes them. */
public final class LatLngUtil {

    private LatLngUtil() {
    }

    public static boolean isValid(double latitude, double longitude) {
        return LocationUtil.isValidLatLng(latitude, longitude);
    }
}
