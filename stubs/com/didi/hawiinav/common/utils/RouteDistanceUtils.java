// Stand-in for the navigation engine's distances along a route: metres between two places on its point list.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

import j4.DistanceUtils;

import java.util.List;

public final class RouteDistanceUtils {
    private RouteDistanceUtils() {
    }

    /** Metres along the points between (fromIndex + fromOffset metres) and (toIndex + toOffset metres), either way round. */
    public static double calcDistance(List<LatLng> points, int fromIndex, int toIndex, double fromOffset, double toOffset) {
        return Math.abs(along(points, toIndex) + toOffset - along(points, fromIndex) - fromOffset);
    }

    private static double along(List<LatLng> points, int index) {
        double d = 0;
        for (int i = 1; i <= index && i < points.size(); i++) {
            d += DistanceUtils.distanceBetween(points.get(i - 1), points.get(i));
        }
        return d;
    }
}
