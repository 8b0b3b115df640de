// Stand-in for the map engine's traffic event placed on a route (event, route and place on the route's shape).
package com.didi.map.base;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import o4.TrafficEventShape;

public class TrafficEventRoutePoint {
    public long eventId;
    public int mSubId;
    public int mType;
    /** A placeholder event, not a reported one. */
    public boolean isFake;
    /** Index of the route shape point before the event. */
    public int coorIdx;
    /** Offset of the event past that shape point. */
    public int shapeOffset;
    public LatLng pos;
    public long mRouteId;
    public int distributeType;

    /**
     * The events of the route that lie ahead of the position (shape point index and offset past it),
     * or at it; events of other routes and events behind are left out. The list is new and may be changed.
     */
    public static List<TrafficEventShape> filterTrafficEventPoints(List<TrafficEventRoutePoint> points, long routeId,
                                                                   int pointIndex, double offset) {
        List<TrafficEventShape> out = new ArrayList<>();
        if (points == null) return out;
        for (TrafficEventRoutePoint p : points) {
            if (p == null || p.mRouteId != routeId) continue;
            if (p.coorIdx > pointIndex || (p.coorIdx == pointIndex && p.shapeOffset >= offset)) {
                out.add(new TrafficEventShape(p.eventId, p.coorIdx, p.shapeOffset));
            }
        }
        return out;
    }
}
