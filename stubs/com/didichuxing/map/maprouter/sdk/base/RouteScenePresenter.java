// Stand-in for the navigation SDK's scene presenter (pick-up, waiting, send-off): plans the route of its contract
// through the app's routing.RouteRequester and the engine stand-in, draws it on the navigator's map with the camera
// on it, and reports distance and time back.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.DriverRouteEngine;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import biz.BusinessPresenter;
import navigation.NavPoint;
import navigation.RouteData;
import order.DriverOrder;
import routing.RouteRequester;
import scene.SceneModeManager;

public class RouteScenePresenter implements BusinessPresenter {
    public static final String CONTRACT = "contract";
    public static final String NAVIGATOR = "navigator";
    /** Scene mode of a running business scene (z7.BusinessDispatcher removes it on stop). */
    public static final int BUSINESS_SCENE_MODE = 3;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RouteRequester requester;
    private RouteContract contract;
    private NavigatorImpl navigator;
    private RoutePoint endOverride;
    private volatile boolean running;
    /** The route drawn on the map, null when none is. */
    public Polyline line;
    /** Metres and seconds of the last route, -1 before one came. */
    public volatile int distance = -1;
    public volatile int eta = -1;

    public RouteScenePresenter(Context context, SceneParams params) {
        this.context = context;
        this.requester = new RouteRequester(context);
    }

    @Override
    public void start(SceneParams params) {
        contract = (RouteContract) params.get(CONTRACT);
        navigator = (NavigatorImpl) params.get(NAVIGATOR);
        endOverride = null;
        running = true;
        SceneModeManager.getInstance().addSceneMode(BUSINESS_SCENE_MODE);
        plan();
    }

    @Override
    public void stop() {
        running = false;
        requester.stop();
        requester.clearRouteResult();
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    /** Plans again, to a new end point when one is given. */
    void replan(RoutePoint newEnd) {
        if (newEnd != null) {
            endOverride = newEnd;
        }
        plan();
    }

    /** Pick-up: from the driver to the passenger's start; send-off: to the end. Waiting plans nothing. */
    private void plan() {
        if (!(contract instanceof NaviRouteContract)) {
            return;
        }
        final NaviRouteContract route = (NaviRouteContract) contract;
        RoutePoint target = endOverride != null ? endOverride
                : route instanceof PickupRouteContract ? route.getStartPoint() : route.getEndPoint();
        final NavPoint from = driverPoint(route);
        final LatLng to = target == null || target.point == null ? null
                : new LatLng(target.point.latitude, target.point.longitude);
        final List<LatLng> ways = new ArrayList<>();
        if (route instanceof SendoffRouteContract && route.getPassPoints() != null) {
            for (PassPoint p : route.getPassPoints()) {
                ways.add(new LatLng(p.pointLatLng.latitude, p.pointLatLng.longitude));
            }
        }
        final DriverOrder order = new DriverOrder();
        if (navigator != null && navigator.driverInfo != null) {
            order.driverId = navigator.driverInfo.driverId;
            order.driverTicket = navigator.driverInfo.driverTicket;
            order.driverPhoneNumber = navigator.driverInfo.driverPhoneNumber;
        }
        order.traverId = navigator == null ? null : navigator.orderId;
        WORKER.execute(() -> {
            RouteData data = null;
            try {
                requester.clearRouteResult();
                DriverRouteEngine.download(context, requester.requestRoute(from, to, ways, order));
                data = requester.getRouteResult();
            } catch (Exception e) {
                data = null;
            }
            final RouteData result = data;
            main.post(() -> report(route, result));
        });
    }

    private void report(NaviRouteContract route, RouteData data) {
        if (!running) {
            return;
        }
        if (data == null || data.getRoutePoints() == null || data.getRoutePoints().size() < 2) {
            route.onRouteError();
            return;
        }
        draw(data.getRoutePoints());
        distance = DriverRouteEngine.length(data.getRoutePoints());
        eta = DriverRouteEngine.time(distance);
        route.onRouteUpdated();
        route.onDistanceUpdate(distance);
        route.onEtaUpdate(eta, distance);
    }

    /** The route replaces the one drawn before; the camera fits it. */
    private void draw(List<LatLng> points) {
        DidiMap map = navigator == null ? null : navigator.getMap();
        if (map == null) {
            return;
        }
        if (line != null) {
            line.remove();
        }
        line = map.addPolyline(new PolylineOptions().addAll(points));
        map.moveCamera(CameraUpdateFactory.newElementsBoundsRect(Collections.<MapElement>singletonList(line), 0, 0, 0, 0));
    }

    /** The driver's last fix; without one, the contract's start point. */
    private NavPoint driverPoint(RouteContract route) {
        NavPoint p = new NavPoint();
        DIDILocation fix = null;
        try {
            fix = DIDILocationManager.getInstance(context).getLastKnownLocation();
        } catch (RuntimeException e) {
            fix = null;
        }
        if (fix != null) {
            p.latitude = fix.getLatitude();
            p.longitude = fix.getLongitude();
        } else if (route.getStartPoint() != null && route.getStartPoint().point != null) {
            p.latitude = route.getStartPoint().point.latitude;
            p.longitude = route.getStartPoint().point.longitude;
        }
        return p;
    }
}
