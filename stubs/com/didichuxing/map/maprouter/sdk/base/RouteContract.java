// Stand-in for the map router SDK's route contract: what the business tells a route scene (ends, pass points, order).
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

import routing.RouteOrderInfo;

public interface RouteContract {
    RoutePoint getStartPoint();

    RoutePoint getEndPoint();

    List<PassPoint> getPassPoints();

    RouteOrderInfo getOrderInfo();

    NaviParams getNaviParams();

    String getRouteTag();
}
