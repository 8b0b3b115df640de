// Stand-in for the map router SDK's route change: the new end point, and why it changed (0 when not told).
package com.didichuxing.map.maprouter.sdk.base;

public class RouteChangeEvent {
    public final RoutePoint endPoint;
    public final int updateType;

    public RouteChangeEvent(RoutePoint endPoint) {
        this(endPoint, 0);
    }

    public RouteChangeEvent(RoutePoint endPoint, int updateType) {
        this.endPoint = endPoint;
        this.updateType = updateType;
    }
}
