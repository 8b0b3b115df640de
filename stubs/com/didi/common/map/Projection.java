// Stand-in for the map SDK's projection: Web Mercator arithmetic over the map's camera and view size.
package com.didi.common.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;

public class Projection {
    private static final double TILE = 256.0;
    private final Map map;

    public Projection(Map map) {
        this.map = map;
    }

    private double worldSize() {
        return TILE * Math.pow(2, map.getCameraPosition().zoom);
    }

    static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public PointF toScreenLocation(LatLng p) {
        LatLng c = map.getCameraPosition().target;
        double ws = worldSize();
        double x = (mercX(p.longitude) - mercX(c.longitude)) * ws + map.getWidth() / 2.0;
        double y = (mercY(p.latitude) - mercY(c.latitude)) * ws + map.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    public PointF toScreenPoint(LatLng p) {
        return toScreenLocation(p);
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.getCameraPosition().target;
        double ws = worldSize();
        double mx = mercX(c.longitude) + (p.x - map.getWidth() / 2.0) / ws;
        double my = mercY(c.latitude) + (p.y - map.getHeight() / 2.0) / ws;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /** Ground meters covered by one screen pixel at this latitude. */
    public double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize();
    }
}
