package j3;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.Aoi;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.RouteStyle;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import b3.RouteCore;
import ca.LocationInfo;
import ca.NaviEventListener;
import o3.NaviMapState;

public interface NaviMapController {

    /**
     * Values 1, 2, 3 and 4 are sequential, not bit flags, even though VEHICLE_STYLE_VDR is written
     * as a shift. Never OR them together.
     */
    int VEHICLE_STYLE_NORMAL = 1;
    int VEHICLE_STYLE_VDR = 1 << 1;
    int VEHICLE_STYLE_TUNNEL = 3;
    int VEHICLE_STYLE_GPSWEAK = 4;

    /**
     * Four low bits set, so this constant reads as a mask.
     */
    int FLAG_SCALE_RED_GREEN_LIGHT = 0x0f;

    int getNaviBarHight();

    DidiMap getDidiMap();

    /**
     * Source-retention marker with no members; it constrains nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapMode {
    }

    String NAVI_LOCATION_NAME = "navi_marker_location_new.png";
    void setMapListener(DidiMap.MapListener mapListener);
    /**
     * 设置当前模式是否为3D
     * @param isShow3D
     */
    void set3D(boolean isShow3D);

    void setListener(LocationInfo listener);

    void setRouteListener(LocationInfo listener);

    void setRouteLabelState(long id, int state);

    void setNaviListener(NaviEventListener listener);

    /**
     * 设置NavigationBar以什么模式打开
     * @param lock
     */
    void setNaviBarLocked(boolean lock);

    /**
     * 加载地图
     * @param didiMap
     * @param simulation 是否是模拟导航
     */
    void setMapWithAnimation(DidiMap didiMap, boolean simulation);

    /**
     * 更新地图默认位置
     * @param position
     * @param zoom
     */
    void updateDefaultPosition(LatLng position, float zoom);


    void setMap(DidiMap didiMap);

    boolean isNavigating();

    boolean isOverviewMode();

    void removeFromMap();

    void setGuideInfo(NaviPoi startNaviPoi, String address);

    /**
     * zoomTo moves the camera to the route and showCarmarker shows the car marker together with
     * the route.
     */
    void setRouteData(RouteData routeData, boolean zoomTo, boolean showCarmarker);
    void resetRouteView();
    /**
     * With create false this may return no line when none is drawn yet; callers should expect null
     * in that case.
     */
    Polyline getRouteMarker(RouteData routeData, boolean create);
    void zoomToNaviRoute();

    void zoomToLeftRoute(List<LatLng> list, List<RouteStyle> styles);

    void onNaviStart();

    void setCarMarkerOffset(float xOffset, float yOffest);

    void setCarMarkerVisible(boolean visible);
    void setCarMarkerSize(int width, int height);
    /**
     * Raw image bytes for the car icon; setCarMarkerBitmap takes a ready descriptor instead.
     */
    void setCarMarkerIcon(byte[] data);
    void setCarMarkerBitmap(BitmapDescriptor icon);

    void setCarMarkerZIndex(float zIndex);

    void setCarLatLng(LatLng carLatLng);

    /**
     * 设置CarMarker放大
     *
     * @param flag 是否放大
     */
    void setEnlargeEnabled(boolean flag);
    void setNaviStyle(int style);

    void setCarMarkerRotate(boolean rotate);

    void setTrafficLayerVisible(boolean b);

    /**
     * 设置车辆到地图中间点
     */
    void setNaviFixingProportion(float widthPercent, float heightPercent);


    /**
     * 在地图上添加全程路线
     *
     * @param points
     * @param styleList  styleList
     */
    void drawRoutePolyline(List<LatLng> points, List<RouteStyle> styleList, int mode);

    /**
     * 多路线高亮
     */
    void resetRouteStyles();
    void highlightRoute(long id);
    /**
     * Takes a route index, while highlightRoute takes a route id; do not mix the two.
     */
    void setRouteStyleSelected(int index ,boolean selected);

    void setCarMarkerType(int type);


    void setCarMarkerLabelVisible(boolean visible);


    void setRouteEnlarged(boolean enabled);

    void setLockCarMode(boolean lock);



    /**
     * @param visible
     */
    void setBubblesSwitch(boolean visible, LableMarkerManager.BubblesSwitch type);

    void setSelectedRouteId(long selectedRouteId);


    /**
     * 设置自车位置是否跟随到当前车标
     *
     * @param enable
     */
    void setCarMarkerFollow(boolean enable);


    /**
     * 设置车标位置
     */
    void setCarMarkerLock(boolean lock, boolean forceLockCar);

    /**
     * 隐藏自车标
     */
    void hideCarMarker();

    boolean isCarMarkerShown();

    void showCarMarker();

    void setFollowMode(boolean isFollowMode);

    void setNightMode(boolean isNight);

    boolean isNightMode();

    LatLng getMatchedPoint();

    void setRoutePoints(List<LatLng> list);

    void updateRouteRemain(long leftDistance, long leftTime);

    void setCompassMode(boolean forceCompassMode);

    void setRouteOverlayVisible(boolean visible);

    /**
     * 恢复为导航状态
     */
    void resetNavi();

    /**
     * 更新界面状态为停车状态
     */
    void pauseNavi();

    /**
     * 停止导航，重置界面状态
     */
    void stopNavi();

    void clearNaviOverlays();

    void clearOverlays();

    void setCompassVisible(boolean visible);

    /**
     * Paddings are in pixels, per side of the map view.
     */
    void setNavigationPadding(int left, int top, int right, int bottom);

    /**
     * 设置引导路线的宽度
     * @param width 宽度(像素值)
     */
    void setNavigationLineWidth(int width);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    /**
     * These are offsets applied to the line margins in 3D mode, not absolute margins.
     */
    void setNavigationLineMargin3DOffset(int leftOffset, int topOffset, int rightOffset, int bottomOffset);
    /**
     * 画路线编号(ABC等)
     * @param visible
     */
    void setRouteNameVisible(boolean visible);

    /**
     * 设置其他路线箭头气泡
     * @param visible
     */
    void setRouteArrowVisible(boolean visible);

    /**
     * 设置优选路tag气泡
     * @param visible
     */
    void setRouteLabelVisible(boolean visible);

    /**
     * 气泡
     *
     * @param visible
     */
    void setRouteBubbleVisible(boolean visible);

    /**
     * 路宽
     *
     * @param visible
     */
    void setRouteBarVisible(boolean visible);

    /**
     * 设置目的地marker
     */
    void setDestLabelVisible(boolean endMarkerVisible);

    void hideAvoidJamRoutes();

    /**
     * index picks the avoid-jam route to start with; the list carries its intersection info.
     */
    void showAvoidJamRoutes(int index, List<NavRouteAvoidInterInfo> naviRouteAvoidInterInfoList);

    void setAvoidJamRouteVisible(boolean visible);

    void highLightAvoidJamMapLine(long id);

    void setAvoidJamBubblesSwitch(boolean visible, LableMarkerManager.BubblesSwitch type);

    void setRouteSelectable(boolean selectable);

    void updateRouteAvoidIconState(long id, int naviFastType, boolean showNewState);

    /**
     * Takes an int id while the other route methods take long ids.
     */
    boolean isRouteSelected(int routeId);

    /**
     * 导航过程中是否显示路况
     */
    void setTrafficEventShown(boolean isShow);

    void setMapDraggable(boolean draggable);

    int getRouteCount();


    List<RouteStyle>  getRouteStyles();

    /**
     * @param pointF        拐弯处大图中心点
     * @param leftDistance
     * @param bearingstatus
     */
    void setTrafficGuideBarn(double leftDistance, PointF pointF, PointF vector, double bearingstatus);
    void setTrafficGuideIconState(boolean show);

    /**
     * 进入全览模式，参数为导航四边的padding
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    void zoomAndOverview(List<RouteStyle> styles, int left, int top, int right, int bottom);
    void hideOverview();

    void clearSegments();


    void setDetailMode(boolean isDetail);
    void setDetailEnabled(boolean isDetail);
    void setPanEnable(boolean enable);
    void updateSegments(List<RouteCore.Segment> segments);
    void setRouteSegments(List<RouteCore.Segment> segments);

    /**
     * 隐藏或者显示比例尺
     * @param visible
     */
    void setScaleVisible(boolean visible);
    LatLng[] getRoutePoints();

    void setLandScapeView(boolean isLandScapeView);
    void resetOverview();

    /**
     *
     * @param viewBounds 屏幕的坐标
     * @param viewPadding 缩放等级
     */
    void setDestBounds(List<DidiMap.ViewBounds> viewBounds, Rect viewPadding);

    void setElementsInDestBestView(Map<RouteStyle, Integer> map, boolean zoomToDest);

    void refreshMap();
    void setDestinationAOI(Aoi info);

    void setGuidelineDest(LatLng latLng);

    void setNaviMissionListener(NaviMissionListener listener);
    LatLng getCarPosition();

     void updateTrafficEvent(long targetEventId, long eventId, int action);

     void stopAnimation();

     void clearCarMarker();
     void resetCarMarker();

     void setTiltEnabled(boolean tiltEnabled);
    void setRotateEnabled(boolean rotateEnabled);
    void setZoomEnabled(boolean zoomEnabled);

     List<Rect> getCollideRects();

     void recenterCar();
    void setRouteColorStyle(int setColorStyle);
    void setSatelliteMode(boolean isSat);

    void setUseDefaultRes(boolean use);
    boolean isRouteShown();
     void setTrafficRefreshEnabled(boolean trafficRefreshEnabled);

     int getMode();
     boolean isPointOnRoute(LatLng point);

     void onResume();



    void setMapVisibility(boolean switchOn);

    LatLngBounds getRouteBounds(List<LatLng> pointList);

    CameraPosition getMapCamera();



    void setSimulating(boolean isSim);

    void setNaviFixingProportion2D(float x, float y);


    void setTrafficDynamicBarEnabled(boolean enable);
    void highlightTrafficExtendInfo(long id);

    void setNaviDetailVisible(boolean detailVisible);

    void setNaviBarVisible(boolean visibility);

    void zoomToLeftRoute2D();

    void setHint(String hint);

    void hideAvoidJamSelectRouteScene();

    void naviMissionDialogDisMiss();

    void naviMissionDialogShow(long id);

    void notifyBigShow(boolean show, float scale);

    void notifyTrafficDialogShow(long id, boolean show);

    void onDestroy();

    Marker getCarMarker();

    @NonNull
    NaviMapState getMapState();

    void zoomToRoute(List<LatLng> points, List<RouteStyle> styles);

    void setCarMarkerScale(float scale);

    boolean isFollowMode();

    boolean isSimulating();

    boolean isLockCarMode();

    LatLng getCarMapPosition();

    void onStart();

    void onPause();

    void onStop();

    void hideRoutes();

    void showRoutes();

    void clearRoutes();

    void resetMap();

    void setRouteVisible(boolean visible);

    void setGuidelineVisible(boolean visible);

    void setAutoZoomEnabled(boolean enabled);

    void setTrafficLightVisible(boolean visible);

    void setDestMarkerVisible(boolean visible);

    void setStartMarkerVisible(boolean visible);
}
