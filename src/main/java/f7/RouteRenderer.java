package f7;

import naviapi.NaviListener;
import listener.RouteEventListener;
import navigation.CarListener;
import k5.NavLocation;
import u2.NaviEventListener;
import route.Route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;
import com.didi.map.outer.model.BaseMarker;

import java.util.List;

public interface RouteRenderer extends NaviListener {
    void arriveDestination();

    void setExtraTags(List<String> extraTags);

    /**
     * The routeId identifies which route the position update belongs to.
     */
    void updateCarPosition(LatLng position, float angle, int routeId);

    List<DoublePoint> getRoutePoints();

    boolean isRouteCalculating();

    void animateCar(LatLng position, int bearing, int duration, float slideAngle);

    BaseMarker getCarMarker();

    LatLng getCarPosition();

    int getNaviBarHight();

    void setEnlargedPictureEnable(boolean enlargedPictureEnable);

    boolean isNavigating();

    void clearRoute();

    void setAutoZoom(boolean needAutoZoom);

    void reroute();

    void setDestinationMarkerBitmap(com.didi.map.outer.model.ImageDescriptor bitmap);

    void setViaPoints(List<LatLng> viaPoints);

    void bindMapView(MapView mapView);

    /**
     * 获取路的长度
     *
     */
    float getPathLength(List<LatLng> pathPoints);

    void setCarListener(CarListener carListener);

    /**
     * Sets the main route together with its alternatives in one call.
     */
    void setAlternativeRoutes(Route mainRoute, List<Route> alternativeRoutes);

    void resetState();

    void setStartLocation(NavLocation startPoint);

    void setNaviEventListener(NaviEventListener listener);

    /**
     * Reports whether a route with the given id is held.
     */
    boolean hasRouteId(String id);

    boolean isPointOnRoute(LatLng point);

    void setRoute(Route route, boolean clearAltRoutes);

    void setRouteListener(RouteEventListener listener);

    void hideCarMarker();

    void setRouteId(String routeId);

    float calculateRouteLength(List<LatLng> points, List<MapOverlay> segments);

    long getLastUpdateTime();

    void addRouteToMap(DidiMap map, boolean isHideCar);

    boolean hasRoute();

    void setPassPoints(List<LatLng> passedPoints);

    void setNightMode(boolean isNightMode);

    void setRouteType(int routeType);

    void setSpeedLevel(int speedLevel);

    boolean isReady();

    void clearMarkers();

    void setSegmentRange(int pass, int forward);

    /**
     * Overload that also takes a priority for the tag.
     */
    void setRouteTag(String routeTag, int priority);

    void setTrafficEnabled(boolean isEnabled);

    void addCarMarker(DidiMap map, LatLng position, float slideAngle);

    void addToMap(DidiMap didiMap, boolean needHideCarMarker);

    void setLaneEnabled(boolean isEnabled);

    void setDebugMode(boolean enable);

    void setMapListener(DidiMap.RouteMapListener mapListener);

    boolean isNavigationActive();

    void setRouteTag(String routeTag);

    void lockMap(boolean bLock);

    /**
     * Builds a Route from the collected route data.
     */
    Route buildRoute(RouteData data);

    void onResume();

    void removeFromMap();

    void set3D(boolean threedMap);

    void setCarMarkerBitmap(com.didi.map.outer.model.ImageDescriptor view);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean isVisible);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setNavigationLineWidth(int dstLevelWidth);

    /**
     * 设置拥堵数据
     *
     */
    void setTrafficData(com.didi.navi.outer.json.RouteTrafficData inputTerns);

    /**
     * 原始数据
     *
     */
    void setTrafficEventData(byte[] trafficEventData);

    void setUseDefaultRes(boolean useDefauResource);

    void simulateNavi();

    void startNavi();

    void stopNavi();

    void stopSimulateNavi();

    /**
     * Deprecated; kept only for callers that still use it.
     */
    @Deprecated
    void updateDefaultPosition(LatLng position, float angle);

    void zoomToLeftRoute(List<LatLng> subList, List<MapOverlay> routeBaseSegments);

    void zoomToNaviRoute();
}
