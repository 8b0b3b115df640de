// Stand-in for the map router SDK's scene params: the page's context, map, report page and route listener.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

import c9.BasePresenter;

public class RouteSceneParams {
    public final Context context;
    public final DidiMap map;
    public final String reportPage;
    public final BasePresenter.RouteListener routeListener;

    public RouteSceneParams(Context context, DidiMap map, String reportPage,
                                     BasePresenter.RouteListener routeListener) {
        this.context = context;
        this.map = map;
        this.reportPage = reportPage;
        this.routeListener = routeListener;
    }
}
