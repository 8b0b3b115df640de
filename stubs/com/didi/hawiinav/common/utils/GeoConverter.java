// Stand-in for the navigation engine's coordinate converter: degrees to Web Mercator metres and back.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

import geo.GeoPoint;

public final class GeoConverter {
    public static final double EARTH_RADIUS = 6378137.0;

    private GeoConverter() {
    }

    public static GeoPoint toMercator(LatLng p) {
        double x = EARTH_RADIUS * Math.toRadians(p.longitude);
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2));
        return new GeoPoint(y, x);
    }

    public static LatLng fromMercator(double y, double x) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2),
                Math.toDegrees(x / EARTH_RADIUS));
    }
}
