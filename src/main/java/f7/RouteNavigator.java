package f7;

import callback.ItemsListener;
import callback.NaviStatusListener;
import navmodel.NavigationCallback;
import callback.RouteResultListener;
import naviapi.NaviListener;
import ca.GpsPointSource;
import k5.NavLocation;
import u2.NaviEventListener;
import route.Route;
import traffic.TrafficForPushListener;
import naviapi.TtsListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;
import com.didi.map.outer.model.BaseMarker;

import java.util.List;

public interface RouteNavigator extends NaviListener {
    /**
     * Reports whether navigation is forced to run locally.
     */
    boolean IsMandatoryLocalNav();

    void showCarMarker(boolean show, boolean fourSquare);

    void arriveDestination();

    /**
     * 搜索路线
     * @return 搜索结果
     */
    boolean calculateRoute();

    /**
     * Index-based variant of calculateRoute; the shown code does not fix what the index selects.
     */
    boolean calculateRoute(int index);

    boolean forcePassNext();

    void setNavigationCallback(NavigationCallback navigationCallback);

    BaseMarker getCarMarker();

    /**
     * 获取车标位置
     * @return
     */
    LatLng getCarPosition();

    Route getCurrentRoute();

    int getNaviBarHight();

    long getNaviDestinationId();

    int getRecentlyPassedIndex();

    long getRemainTime();

    int getRemainingDistance(int index);

    int getRemainingTime(int index);

    /**
     * 获取当前的版本号
     * @return
     */
    String getVersion();

    /**
     * 设置路线选择策略
     * @param strategy
     */
    void setRouteStrategy(int strategy);

    boolean isNavigating();

    /**
     * 清除路线
     */
    void clearRoute();

    void setAutoZoom(boolean needAutoZoom);

    void reroute();

    void setDestinationMarkerBitmap(com.didi.map.outer.model.ImageDescriptor bitmap);

    void setViaPoints(List<LatLng> viaPoints);

    /**
     * 绑定地图
     * @param mapView
     */
    void bindMapView(MapView mapView);

    /**
     * 获取路的长度
     *
     */
    float getPathLength(List<LatLng> pathPoints);

    void resetState();

    void setNaviEventListener(NaviEventListener listener);

    boolean isPointOnRoute(LatLng point);

    /**
     * When clearAltRoutes is true, alternative routes are dropped along with installing the new
     * one.
     */
    void setRoute(Route route, boolean clearAltRoutes);

    boolean isEnterMapLabel();

    void setRouteId(String routeId);

    void clearCarPosition();

    float calculateRouteLength(List<LatLng> points, List<MapOverlay> segments);

    long getLastUpdateTime();

    void setNaviStatusListener(NaviStatusListener listener);

    boolean hasRoute();

    void setPassPoints(List<LatLng> passedPoints);

    void setGpsSource(GpsPointSource gpsSource);

    void setNightMode(boolean isNightMode);

    void setSpeedLevel(int speedLevel);

    void setOnRouteChangeListener(OnRouteChangeListener listener);

    boolean isReady();

    void clearMarkers();

    /**
     * Takes two counts, pass and forward, that bound the segment range around the current
     * position.
     */
    void setSegmentRange(int pass, int forward);

    void setTrafficEnabled(boolean isEnabled);

    void setMapFollow(boolean isMapFollow);

    void setDebugLogs(boolean enable);

    void addCarMarker(DidiMap map, LatLng position, float slideAngle);

    void addToMap(DidiMap didiMap, boolean needHideCarMarker);

    /**
     * 重新开始唤醒tts
     */
    void startTts();

    boolean isNavigationActive();

    void lockMap(boolean bLock);

    void setItemsListener(ItemsListener listener);

    /**
     * Like calculateRouteLength, but takes an index into the points as an extra argument.
     */
    float calculateRouteLengthAt(List<LatLng> points, List<MapOverlay> segments, int index);

    boolean isRouteCalculating();

    void setTopViewMode(int topViewMode);

    void setRouteResultListener(RouteResultListener listener);

    /**
     * Animated form of zoomToLeftRoute; progress is reported through the listener as a float.
     */
    void zoomToLeftRouteAnimated(List<LatLng> points, List<MapOverlay> segments, int index, ProgressListener listener);

    void removeFromMap();

    void set3D(boolean threedMap);

    void setAutoChooseNaviRoute(boolean autoChoose);

    void setBusUserPoints(List<LatLng> points);

    /**
     * 设置车标图标
     * @param carMarkerBitmap 车标图片
     */
    void setCarMarkerBitmap(com.didi.map.outer.model.ImageDescriptor carMarkerBitmap);

    /**
     * 设置车标层级
     * @param zIndex 层级
     */
    void setCarMarkerZIndex(float zIndex);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setDestinationPosition(LatLng destination);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMapView(MapView mapView);

    /**
     * 是否显示车标
     * @param isVisible
     */
    void setMarkerOvelayVisible(boolean isVisible);

    /**
     * Deprecated; kept only for callers that still set it.
     */
    @Deprecated
    void setMultipleRoutes(boolean multipleRoutes);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setNavigationLineWidth(int width);

    void setOffRouteEnable(boolean enable);

    /**
     * Returns a boolean result for the requested pass point mode.
     */
    boolean setPassPointNavMode(int mode);

    void setRouteDownloader(com.didi.navi.outer.json.DriverRouteDownloader routeDownloader);

    /**
     * 设置出发点
     * @param start 出发点位置
     */
    void setStartPosition(NavLocation start);

    /**
     * Feeds raw bytes in as test input.
     */
    void setTestData(byte[] inputData);

    void setTrafficData(com.didi.navi.outer.json.RouteTrafficData trafficData);

    /**
     * Takes the raw pushed traffic bytes, unlike setTrafficData which takes a parsed object.
     */
    void setTrafficDataForPush(byte[] trafficData);

    void setTrafficForPushListener(TrafficForPushListener listener);

    /**
     * 设置TTS监听器
     * @param ttsListener 监听器
     */
    void setTtsListener(TtsListener ttsListener);

    void setUseDefaultRes(boolean useDefauResource);

    void setVehicle(String vehicle);

    /**
     * 设置途经点
     * @param wayPointsPoition 途经点的位置列表
     */
    void setWayPoints(List<LatLng> wayPointsPoition);

    /**
     * 模拟导航
     */
    void simulateNavi();

    /**
     * 开始导航
     */
    void startNavi();

    void stopCalcuteRouteTask();

    /**
     * 停止导航
     */
    void stopNavi();

    /**
     * 停止模拟导航
     */
    void stopSimulateNavi();

    void updateDefaultPosition(LatLng position, float angle);

    void zoomToLeftRoute(List<LatLng> points, List<MapOverlay> segments);

    void zoomToLeftRoute(List<LatLng> points, List<MapOverlay> segments, int index);

    void zoomToNaviRoute();

    /**
     * Receives animation progress from zoomToLeftRouteAnimated.
     */
    interface ProgressListener {
        void onProgress(float progress);
    }

    interface OnRouteChangeListener {
        /**
         * The flag says whether the route actually changed; the route is passed along with it.
         */
        void onRouteChanged(boolean changed, Route route);
    }
}
