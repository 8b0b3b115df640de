package j4;

import com.didi.map.outer.model.LatLng;

/** Distances between map points, in metres. */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static double getDistance(LatLng from, LatLng to) {
        return DistanceUtils.distanceBetween(from, to);
    }
}
