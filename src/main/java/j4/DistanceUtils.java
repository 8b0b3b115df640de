package j4;

import com.didi.map.outer.model.LatLng;

/**
 * Great-circle distances in metres between two points given in degrees (haversine on a sphere of
 * the WGS84 equatorial radius).
 */
public final class DistanceUtils {
    public static final double EARTH_RADIUS = 6378137.0;

    private DistanceUtils() {
    }

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return calculateDistance(lat1, lng1, lat2, lng2);
    }

    public static double distanceBetween(LatLng from, LatLng to) {
        return calculateDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
