package util;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

/** Geographic checks on plain coordinates. */
public final class GeoUtils {

    private GeoUtils() {
    }

    /** Inside mainland China's box, outside the Taiwan/Kinmen and overseas polygons. */
    public static boolean isInChina(double latitude, double longitude) {
        return !EvilTransform.shouldSkipTransform(longitude, latitude);
    }
}
