// Stand-in for the map router SDK's waiting-scene params: the scene params with the route's start and end.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

import c9.BasePresenter;

public class WaitSceneParams extends RouteSceneParams {
    private final RoutePoint startPoint;
    private final RoutePoint endPoint;

    public WaitSceneParams(Context context, DidiMap map, String reportPage,
                                   BasePresenter.RouteListener routeListener, RoutePoint startPoint, RoutePoint endPoint) {
        super(context, map, reportPage, routeListener);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public RoutePoint getStartPoint() {
        return startPoint;
    }

    public RoutePoint getEndPoint() {
        return endPoint;
    }
}
