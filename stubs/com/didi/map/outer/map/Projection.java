// Stand-in for the map engine's projection: Web Mercator arithmetic over the map's camera and view size.
package com.didi.map.outer.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.didi.map.outer.model.LatLng;

public class Projection {
    private static final double TILE = 256.0;
    private final DidiMap map;

    public Projection(DidiMap map) {
        this.map = map;
    }

    private double worldSize() {
        return TILE * Math.pow(2, map.getCameraPosition().zoom);
    }

    public static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    public static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private LatLng center() {
        LatLng c = map.getCameraPosition().target;
        return c == null ? new LatLng(0, 0) : c;
    }

    public PointF toScreenPoint(LatLng p) {
        LatLng c = center();
        double ws = worldSize();
        return new PointF((float) ((mercX(p.longitude) - mercX(c.longitude)) * ws + map.getWidth() / 2.0),
                (float) ((mercY(p.latitude) - mercY(c.latitude)) * ws + map.getHeight() / 2.0));
    }

    public Point toScreenLocation(LatLng p) {
        PointF f = toScreenPoint(p);
        return new Point(Math.round(f.x), Math.round(f.y));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = center();
        double ws = worldSize();
        double mx = mercX(c.longitude) + (p.x - map.getWidth() / 2.0) / ws;
        double my = mercY(c.latitude) + (p.y - map.getHeight() / 2.0) / ws;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360.0 - 180.0);
    }

    /** Ground meters covered by one screen pixel at this latitude. */
    public double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize();
    }
}
