// Stand-in for the navigation SDK's geometry helper: whether a point lies inside a fence (ray casting on lat/lng).
package com.didi.nav.sdk.driver.utils;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public final class GeoUtils {
    private GeoUtils() {
    }

    /** closed: the last point repeats the first (the ring is already closed). */
    public static boolean isPointInFence(double lat, double lng, List<LatLng> fence, boolean closed) {
        if (fence == null) {
            return false;
        }
        int n = closed ? fence.size() - 1 : fence.size();
        if (n < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng a = fence.get(i);
            LatLng b = fence.get(j);
            if ((a.latitude > lat) != (b.latitude > lat)
                    && lng < (b.longitude - a.longitude) * (lat - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
