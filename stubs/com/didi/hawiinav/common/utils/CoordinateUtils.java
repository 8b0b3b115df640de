// Stand-in for the navigation engine's coordinate helper: a point in degrees as Web Mercator metres.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

import geo.Coordinate;

public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static void toCoordinate(LatLng latLng, Coordinate out) {
        geo.GeoPoint m = GeoConverter.toMercator(latLng);
        out.latitude = m.latitude;
        out.longitude = m.longitude;
    }
}
