package o3;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

/** Degrees to the map engine's micro-degree points. */
public final class GeoPointConverter {
    private GeoPointConverter() {
    }

    public static GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint((int) Math.round(latLng.latitude * 1e6), (int) Math.round(latLng.longitude * 1e6));
    }
}
