// Stand-in for the map SDK's bounds helper: bounds grown to be symmetric about a centre.
package com.didi.common.map;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;

public final class MapUtils {
    private MapUtils() {
    }

    public static LatLngBounds getSymmetricBounds(LatLngBounds bounds, LatLng center) {
        if (bounds == null || center == null) {
            return bounds;
        }
        double dLat = Math.max(Math.abs(bounds.northeast.latitude - center.latitude),
                Math.abs(center.latitude - bounds.southwest.latitude));
        double dLng = Math.max(Math.abs(bounds.northeast.longitude - center.longitude),
                Math.abs(center.longitude - bounds.southwest.longitude));
        return new LatLngBounds(new LatLng(center.latitude - dLat, center.longitude - dLng),
                new LatLng(center.latitude + dLat, center.longitude + dLng));
    }
}
