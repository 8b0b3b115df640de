// Stand-in for the passenger car engine's native matcher: projects a point onto the nearest segment of a route
// (engine coordinates, j4.CoordUtil) by arithmetic.
package com.didi.hawiinav.core.engine.car;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import j4.CoordUtil;
import j4.DistanceUtils;
import w2.MatchResult;

public final class PassengerCarEngineJNI {
    private PassengerCarEngineJNI() {
    }

    /**
     * Fills result with the nearest point of the route, the route point before it and the metres past that
     * point; answers the index of that segment (the section id), or -1 for a route of fewer than two points.
     */
    public static long matchWithPointToSection(List<Point> route, Point point, MatchResult result) {
        if (route == null || route.size() < 2 || point == null) {
            return -1;
        }
        double best = Double.MAX_VALUE;
        int bestIndex = -1;
        double bestX = 0, bestY = 0;
        for (int i = 1; i < route.size(); i++) {
            Point a = route.get(i - 1);
            Point b = route.get(i);
            double dx = b.x - a.x, dy = b.y - a.y;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((point.x - a.x) * dx + (point.y - a.y) * dy) / len));
            double x = a.x + t * dx, y = a.y + t * dy;
            double d = (point.x - x) * (point.x - x) + (point.y - y) * (point.y - y);
            if (d < best) {
                best = d;
                bestIndex = i - 1;
                bestX = x;
                bestY = y;
            }
        }
        LatLng pre = CoordUtil.fromEngineCoord(route.get(bestIndex));
        result.attached = new LatLng(bestY / CoordUtil.SCALE, bestX / CoordUtil.SCALE);
        result.prePointIndex = bestIndex;
        result.shapeOffset = DistanceUtils.distanceBetween(pre, result.attached);
        return bestIndex;
    }
}
