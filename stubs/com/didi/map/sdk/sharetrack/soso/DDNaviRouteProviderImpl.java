// Stand-in for the share-track SDK's route provider: plans through the app's routing.RouteRequester and the
// navigation engine stand-in, on one worker thread; keeps the length and time of the last route.
package com.didi.map.sdk.sharetrack.soso;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.DriverRouteEngine;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import navigation.NavPoint;
import navigation.RouteData;
import order.DriverOrder;
import p6.DistanceCallback;
import r6.NaviRouteProvider;
import routing.RouteRequester;

public class DDNaviRouteProviderImpl implements NaviRouteProvider {
    private final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Metres and seconds of the last planned route; -1 before one. */
    public volatile int lastDistance = -1;
    public volatile int lastTime = -1;

    public DDNaviRouteProviderImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void reqestNaviRoute(NaviRouteRequest request) {
        requestNaviRouteDistance(request, null);
    }

    @Override
    public void requestNaviRouteDistance(NaviRouteRequest request, DistanceCallback callback) {
        worker.execute(() -> {
            int distance = -1;
            int time = -1;
            try {
                RouteData route = plan(request);
                if (route != null && route.getRoutePoints().size() > 1) {
                    distance = DriverRouteEngine.length(route.getRoutePoints());
                    time = DriverRouteEngine.time(distance);
                }
            } catch (Exception e) {
                distance = -1;
            }
            lastDistance = distance;
            lastTime = distance < 0 ? -1 : time;
            if (callback != null) {
                callback.onDistance(lastDistance, lastTime);
            }
        });
    }

    private RouteData plan(NaviRouteRequest request) throws Exception {
        RouteRequester requester = new RouteRequester(context);
        NavPoint from = new NavPoint();
        from.latitude = request.start.latitude;
        from.longitude = request.start.longitude;
        DriverOrder order = new DriverOrder();
        order.driverId = request.driverId;
        order.driverTicket = request.driverTicket;
        order.driverPhoneNumber = request.phone;
        order.traverId = request.traverId;
        LatLng to = new LatLng(request.destination.latitude, request.destination.longitude);
        DriverRouteEngine.download(context, requester.requestRoute(from, to, Collections.emptyList(), order));
        return requester.getRouteResult();
    }

    /** What the navigation would say of the last route: its length and time, or nothing before one. */
    @Override
    public String getNavigationTTS() {
        if (lastDistance < 0) {
            return "";
        }
        return String.format(java.util.Locale.ROOT, "%.1f km, %d min", lastDistance / 1000f, (lastTime + 59) / 60);
    }
}
