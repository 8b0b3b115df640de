package is;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

public class GeoUtils {
    public static double EARTH_RADIUS = 6370693.5;
    public static double DEG_TO_RAD = 0.01745329252;

    /**
     * Spherical law of cosines; result is in metres. Arguments are longitude first, then latitude.
     */
    public static double distance(double fromLng, double fromLat, double toLng, double toLat) {
        double from = fromLat * DEG_TO_RAD;
        double to = toLat * DEG_TO_RAD;
        double sign = 1;
        double rad = Math.sin(from) * Math.sin(to) + Math.cos(from)
                * Math.cos(to) * Math.cos(fromLng * DEG_TO_RAD - toLng * DEG_TO_RAD);
        // Rounding can push the cosine slightly past plus or minus 1, where acos returns NaN;
        // clamping keeps identical points at 0 m.
        if (rad > 1) {
            sign = 1;
        } else if (rad < -1) {
            sign = -1;
        } else {
            sign = rad;
        }

        return EARTH_RADIUS * Math.acos(sign);
    }

    public static String getCoordType(MapVendor belriRel) {
        // Only Google takes wgs84; every other vendor is treated as gcj02.
        return belriRel == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }

    public static boolean isNear(LatLng lhs, LatLng rhs) {
        if (lhs == null || rhs == null) {
            return false;
        }
        return isDoubleNear(lhs.latitude, rhs.latitude) && isDoubleNear(lhs.longitude, rhs.longitude);
    }

    public static boolean isSameLocation(LatLng lhs, LatLng rhs) {
        if (lhs == null || rhs == null) {
            return false;
        }
        // Exact double equality; use isNear to allow for rounding.
        return lhs.latitude == rhs.latitude && lhs.longitude == rhs.longitude;
    }

    public static boolean isDoubleNear(double a, double b) {
        // About 0.00001 degrees, roughly one metre in latitude.
        return Math.abs(a - b) <= 0.000009999999747378752D;
    }

    /**
     * False when either point is null or invalid, even if both are the same object.
     */
    public static boolean isSamePoi(RpcPoi lhs, RpcPoi rhs) {
        if (lhs != null && lhs.isValid() && rhs != null && rhs.isValid()) {
            return isSameLocation(new LatLng(lhs.base_info.lat, lhs.base_info.lng),
                    new LatLng(rhs.base_info.lat, rhs.base_info.lng));
        }
        return false;
    }
}
