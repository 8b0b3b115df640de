// Stand-in for the navigation SDK's DiDi driver adapter of a shared ride: from the car's location and the
// destination it plans the route by arithmetic (along the latitude, then the longitude), and answers its length,
// time (30 km/h), arrival (within 50 m) and camera from those points.
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.navi.outer.navigation.DriverRouteEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.NaviRoute;
import h0.DriverInfo;
import j4.DistanceUtils;
import navcallback.LatestLocationListener;
import navcallback.NaviCallback;
import navcallback.OffRouteCallback;
import navcallback.SearchRouteCallback;
import navdata.NaviLocation;
import navdata.RouteSection;
import navlog.NavLogger;
import sctx.NaviDriver;
import zoom.ZoomElement;

public class DiDiSctxDriver implements NaviDriver {
    public static final int ARRIVE_METRES = 50;

    private final Map map;
    private LatLng car;
    private LatLng dest;
    private List<LatLng> route = new ArrayList<>();
    private boolean started;
    private boolean paused;
    private final int[] margins = new int[4];
    private BitmapDescriptor carBitmap;
    private Marker carMarker;
    private boolean markersVisible = true;
    private List<LatLng> zoomPoints = new ArrayList<>();
    public DriverInfo driverInfo;
    public DriverNavType navType;
    public String clientVersion;
    public int retryCount;

    public DiDiSctxDriver(Context context, Map map) {
        this.map = map;
    }

    private static double metres(LatLng a, LatLng b) {
        return DistanceUtils.calculateDistance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    private void plan() {
        route = car == null || dest == null ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(car, new LatLng(dest.latitude, car.longitude), dest));
    }

    private int remainMetres() {
        double sum = 0;
        for (int i = 1; i < route.size(); i++) {
            sum += metres(route.get(i - 1), route.get(i));
        }
        return (int) Math.round(sum);
    }

    @Override public void setStartDestinationPosition(NaviLocation location, LatLng dest) {
        if (location != null) {
            car = new LatLng(location.latitude, location.longitude);
        }
        this.dest = dest;
        plan();
    }

    @Override public void modifyDestination(NaviLocation location, LatLng destPoint) {
        setStartDestinationPosition(location, destPoint);
    }

    @Override public void onLocationChanged(NaviLocation location, int pointIndex, String autoNaviSC) {
        if (location == null || paused) {
            return;
        }
        car = new LatLng(location.latitude, location.longitude);
        plan();
        if (carMarker == null) {
            carMarker = map.addMarker(new MarkerOptions().position(car).icon(carBitmap).visible(markersVisible));
        } else {
            carMarker.setPosition(car);
        }
    }

    @Override public ArrayList<RouteSection> startSctxNavi(NaviRoute naviRoute) {
        started = true;
        paused = false;
        ArrayList<RouteSection> sections = new ArrayList<>();
        for (int i = 1; i < route.size(); i++) {
            sections.add(new RouteSection(i - 1, i, (int) Math.round(metres(route.get(i - 1), route.get(i)))));
        }
        return sections;
    }

    @Override public boolean isArriveDest() {
        return car != null && dest != null && metres(car, dest) <= ARRIVE_METRES;
    }

    @Override public int getRemainTime() {
        return DriverRouteEngine.time(remainMetres());
    }

    @Override public LatLng getCarPosition() { return car; }
    @Override public LatLng getReportCarPosition() { return car; }
    @Override public Marker getCarMarker() { return carMarker; }
    @Override public boolean isSctxStarted() { return started; }
    @Override public void start(String token, int orderId, int watermark) { started = true; }
    @Override public void stop() { started = false; }
    @Override public void pause4Navigation(NaviRoute naviRoute) { paused = true; }
    @Override public void resumeAfterNavigation(NaviRoute naviRoute) { paused = false; }

    @Override public void destroy() {
        stop();
        if (carMarker != null) {
            map.remove(carMarker);
            carMarker = null;
        }
        route.clear();
    }

    /** A car position and a destination are what the navigation needs. */
    @Override public boolean checkNaviRequriedOptions() { return car != null && dest != null; }

    @Override public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    @Override public void zoomToNaviRoute(List<LatLng> points) {
        zoomToNaviRoute(points, null);
    }

    /** Centres the camera on the box of the points (the route, else the zoom points) and zooms to it. */
    @Override public void zoomToNaviRoute(List<LatLng> points, List<ZoomElement> zoomElements) {
        List<LatLng> all = points != null && !points.isEmpty() ? points : !route.isEmpty() ? route : zoomPoints;
        if (all.isEmpty()) {
            return;
        }
        double s = 90, w = 180, n = -90, e = -180;
        for (LatLng p : all) {
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
        }
        float zoom = map.calculateZoomToSpan(margins[0], margins[2], margins[1], margins[3], new LatLng(s, w), new LatLng(n, e));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((s + n) / 2, (w + e) / 2), zoom));
    }

    @Override public void setZoomPoints(List<LatLng> points) { zoomPoints = points == null ? new ArrayList<>() : new ArrayList<>(points); }
    @Override public void setZoomPointsElements(List<LatLng> points, List<ZoomElement> zoomElements) { setZoomPoints(points); }

    @Override public void setMarkerOvelayVisible(boolean visible) {
        markersVisible = visible;
        if (carMarker != null) {
            carMarker.setVisible(visible);
        }
    }

    @Override public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        carBitmap = bitmap;
        if (carMarker != null) {
            carMarker.setIcon(bitmap);
        }
    }

    @Override public void setLocationMarkerBitmap(BitmapDescriptor bitmap) { setCarMarkerBitmap(bitmap); }
    @Override public void setDriverProperty(DriverInfo info) { driverInfo = info; }
    @Override public void setDriverConfig(boolean needStopWithAvoidJam, DriverNavType type) { navType = type; }
    @Override public void setClientVersion(String version) { clientVersion = version; }
    @Override public void setRetryCount(int count) { retryCount = count; }
    /** The in-app navigation is never forced here. */
    @Override public boolean IsMandatoryLocalNav() { return false; }
    @Override public void setNaviCallback(NaviCallback callback) { }
    @Override public void setNavLogger(NavLogger logger) { }
    @Override public void setSearchRouteCallbck(SearchRouteCallback callback) { }
    @Override public void setGetLatestLocationListener(LatestLocationListener listener) { }
    @Override public void setSearchOffRouteCallback(OffRouteCallback callback) { }
    @Override public void setTrafficIconPosition(int segId, String url, LatLng position) { }
    @Override public void onStatusUpdate(String option, int status, String errorMessage) { }
}
