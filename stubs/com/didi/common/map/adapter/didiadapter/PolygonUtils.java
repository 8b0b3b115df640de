// Stand-in for the map SDK's polygon helper: the outline of a circle in metres, and the part of a polygon inside a convex outline (Sutherland-Hodgman clipping).
package com.didi.common.map.adapter.didiadapter;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolygonUtils {
    static final int CIRCLE_POINTS = 72;
    static final double EARTH_RADIUS = 6378137.0;

    private PolygonUtils() {
    }

    public static List<LatLng> getCirclePoints(LatLng center, float radius) {
        List<LatLng> points = new ArrayList<>();
        double dLat = Math.toDegrees(radius / EARTH_RADIUS);
        double dLng = dLat / Math.cos(Math.toRadians(center.latitude));
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            double a = 2 * Math.PI * i / CIRCLE_POINTS;
            points.add(new LatLng(center.latitude + dLat * Math.sin(a), center.longitude + dLng * Math.cos(a)));
        }
        return points;
    }

    /** The part of subject inside the convex clip outline, as one polygon (none when they don't meet). */
    public static List<List<LatLng>> getIntersection(List<LatLng> clip, List<LatLng> subject, int mode) {
        if (clip == null || subject == null || clip.size() < 3 || subject.size() < 3) {
            return Collections.emptyList();
        }
        double orientation = Math.signum(area(clip));
        List<LatLng> out = new ArrayList<>(subject);
        for (int i = 0; i < clip.size() && !out.isEmpty(); i++) {
            LatLng a = clip.get(i);
            LatLng b = clip.get((i + 1) % clip.size());
            List<LatLng> in = out;
            out = new ArrayList<>();
            for (int j = 0; j < in.size(); j++) {
                LatLng p = in.get(j);
                LatLng q = in.get((j + 1) % in.size());
                boolean pIn = side(a, b, p) * orientation >= 0;
                boolean qIn = side(a, b, q) * orientation >= 0;
                if (pIn) {
                    out.add(p);
                }
                if (pIn != qIn) {
                    out.add(cross(a, b, p, q));
                }
            }
        }
        return out.size() < 3 ? Collections.emptyList() : Collections.singletonList(out);
    }

    private static double area(List<LatLng> poly) {
        double s = 0;
        for (int i = 0; i < poly.size(); i++) {
            LatLng p = poly.get(i);
            LatLng q = poly.get((i + 1) % poly.size());
            s += p.longitude * q.latitude - q.longitude * p.latitude;
        }
        return s / 2;
    }

    private static double side(LatLng a, LatLng b, LatLng p) {
        return (b.longitude - a.longitude) * (p.latitude - a.latitude) - (b.latitude - a.latitude) * (p.longitude - a.longitude);
    }

    private static LatLng cross(LatLng a, LatLng b, LatLng p, LatLng q) {
        double sp = side(a, b, p);
        double sq = side(a, b, q);
        double t = sp / (sp - sq);
        return new LatLng(p.latitude + (q.latitude - p.latitude) * t, p.longitude + (q.longitude - p.longitude) * t);
    }
}
