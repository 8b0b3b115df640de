package support;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.driver.utils.GeoUtils;

import java.util.List;

/** Geometry of the boarding-area overlay: mirrored points, point in fence, fence scale. */
public final class GeoUtil {
    /** The fence radius at which bubbles and polygons keep their own size. */
    public static final float DEFAULT_FENCE_RADIUS = 7f;

    private GeoUtil() {
    }

    /** The point on the other side of the centre, as far from it. */
    public static LatLng mirrorPoint(LatLng point, LatLng center) {
        return new LatLng(2 * center.latitude - point.latitude, 2 * center.longitude - point.longitude);
    }

    public static boolean isInside(double lat, double lng, List<LatLng> fence, boolean closed) {
        return GeoUtils.isPointInFence(lat, lng, fence, closed);
    }

    /** The scale of a fence's bubble and polygon for its radius: 1 at the default radius of 7. */
    public static float fenceScale(float radius) {
        return radius / DEFAULT_FENCE_RADIUS;
    }
}
