package j4;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

/** Engine coordinates: longitude and latitude in millionths of a degree (x, y). */
public final class CoordUtil {
    public static final double SCALE = 1e6;

    private CoordUtil() {
    }

    public static Point toEngineCoord(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * SCALE), (int) Math.round(latLng.latitude * SCALE));
    }

    public static LatLng fromEngineCoord(Point point) {
        return new LatLng(point.y / SCALE, point.x / SCALE);
    }
}
