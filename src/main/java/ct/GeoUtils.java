package ct;

import com.didi.common.map.model.LatLng;

public class GeoUtils {
    public static double EARTH_RADIUS = 6370693.5d;
    public static double DEG2RAD = 0.01745329252d;

    /**
     * Exact equality; a null on either side gives false.
     */
    public static boolean isSameLatLng(LatLng first, LatLng second) {
        return (first == null || second == null || first.latitude != second.latitude || first.longitude != second.longitude) ? false : true;
    }

    /**
     * Distance in metres by the spherical law of cosines. Arguments are longitude first.
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double dEG2RAD = DEG2RAD;
        double lat1temp = lat1 * dEG2RAD;
        double lat2temp = lat2 * dEG2RAD;
        double c = (Math.cos(lat1temp) * Math.cos(lat2temp) * Math.cos((lng1 * dEG2RAD) - (lng2 * dEG2RAD))) + (Math.sin(lat1temp) * Math.sin(lat2temp));
        // Rounding can push c just outside [-1, 1], where acos returns NaN. For identical points c
        // is 1, giving 0 m.
        if (c > 1.0d) {
            c = 1.0d;
        } else if (c < -1.0d) {
            c = -1.0d;
        }
        return Math.acos(c) * EARTH_RADIUS;
    }

    public static boolean isNearlyEqualLatLng(LatLng first, LatLng second) {
        return (first == null || second == null || !isNearlyEqual(first.latitude, second.latitude) || !isNearlyEqual(first.longitude, second.longitude)) ? false : true;
    }

    public static boolean isNearlyEqual(double first, double sencond) {
        // The tolerance is about 1e-5 degrees: 1e-5 × DEG2RAD × EARTH_RADIUS ≈ 1.1 m of latitude.
        return Math.abs(first - sencond) <= 9.999999747378752e-06;
    }
}
