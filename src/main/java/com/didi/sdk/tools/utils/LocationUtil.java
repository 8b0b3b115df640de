package com.didi.sdk.tools.utils;

/** Coordinate checks. */
public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * A usable WGS/GCJ coordinate: finite, latitude within ±90, longitude within ±180, and not one
     * of the "no fix" markers (0, 0) or (-1, -1).
     */
    public static boolean isValidLatLng(double latitude, double longitude) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)
                || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return false;
        }
        boolean unset = latitude == 0 && longitude == 0;
        boolean noFix = latitude == -1 && longitude == -1;
        return !unset && !noFix;
    }
}
