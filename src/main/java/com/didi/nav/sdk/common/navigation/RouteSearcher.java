package com.didi.nav.sdk.common.navigation;

import androidx.annotation.NonNull;

import navdata.RouteResult;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

/**
 * 路线搜索
 */
public interface RouteSearcher {

    /**
     * Asks for a route from start to end; the result or error comes back through callback, which
     * gets onStart before either outcome.
     */
    void requestRoute(@NonNull NaviPoi start,@NonNull NaviPoi end, List<DriverRouteParamReq.Waypoint> waypoints, RouteSearcher.RouteSearchCallback callback);

    /**
     * Second route request that passes a via point as well as a waypoint list; results come as a
     * raw RouteResult with its route id.
     */
    void requestRouteSecondary(@NonNull NaviPoi start, @NonNull NaviPoi via, List<DriverRouteParamReq.Waypoint> vias, RouteSearcher.SecondaryRouteCallback callback);

    interface RouteSearchCallback {

        void onStart();

        void onSuccess(SearchRouteResultWrapper result);

        void onFailure(String msg);
    }

    interface SecondaryRouteCallback {
        void onStart();

        /**
         * The route id is passed apart from the result so the caller can tie this result to its
         * request.
         */
        void onSuccess(RouteResult result, String routID);

        void onFailure(String msg);
    }

}
