package d0;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import ba.RouteData;

import c0.NaviParams;

import ca.EventData;
import ca.ExtraInfo;
import ca.GpsPointSource;
import ca.LaneInfo;
import ca.LocationInfo;
import ca.LogCallback;
import ca.MarkerInfo;
import ca.NaviRoute;
import ca.OrderParams;
import ca.PassItem;
import ca.RetryConfig;

import com.didi.common.map.Map;
import com.didi.common.navigation.adapter.didiadapter.hundredsixtyninelzbzc_2;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.hawaii.DidiSCTXRouteDriver;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BaseMarker;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.hundredsixtynineymxpzymyc_2;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import e0.LogSource;

import f0.ItemsCallback;
import f0.LatestLocationListener;
import f0.NavCallback;
import f0.NaviCallback;
import f0.SpeedCallback;

import f7.SpeedProvider.SpeedListener;

import g0.LatLngTripleCallback;
import g0.LogSink;

import g7.ItemsListener;
import g7.NaviEventListener;
import g7.TcpCallback;

import h0.LaneData;
import h0.LocationData;
import h0.MissionInfo;
import h0.NaviMode;
import h0.NodeInfo;
import h0.OrderScene;
import h0.RetryParams;
import h0.RouteWrapper;
import h0.VoicePrompt;

import java.util.ArrayList;
import java.util.List;

import or.Logger;

import u.MapConverter;

import y4.LogListener;

public class NavModelConverter {
    /**
     * Matching is done by the constant's toString() text, not by identity, because the two enum
     * types are distinct. A value with no same-named constant in the target enum, or a null input,
     * yields null, so callers must handle null.
     */
    public static DidiSCTXRouteDriver.DriverNavType toDriverNavType(DriverNavType driverNavType) {
        if (driverNavType == null) {
            return null;
        }
        if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.AMAP_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.AMAP_NATIVE;
        } else if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.AMAP_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.AMAP_THIRD;
        } else if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.BAIDU_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.BAIDU_THIRD;
        } else if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.SOSO_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.SOSO_NATIVE;
        } else if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.SOSO_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.SOSO_THIRD;
        } else if (driverNavType.toString().equals(DidiSCTXRouteDriver.DriverNavType.DIDI_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.DIDI_NATIVE;
        } else {
            return null;
        }
    }

    /**
     * Both a null and an empty list return null, not an empty list. A null element becomes a null
     * entry, so the output keeps the same size and order as the input.
     */
    public static List<NavigationNodeDescriptor> toNodeDescriptors(List<NodeInfo> list) {
        if (null == list || list.isEmpty()) {
            return null;
        }
        // The list is presized to the input size because exactly one entry is added per input
        // element.
        int size = list.size();
        List<NavigationNodeDescriptor> ret =
                new ArrayList<NavigationNodeDescriptor>(size);
        for (NodeInfo nodeInfo : list) {
            ret.add(toNodeDescriptor(nodeInfo));
        }
        return ret;
    }

    /**
     * Copies field by field into a new object, so later changes to the input are not seen. Returns
     * null for a null input.
     */
    public static LocationInfo toLocationInfo(LocationData locationData) {
        if (null == locationData) {
            return null;
        }
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.latitude = locationData.latitude;
        locationInfo.longitude = locationData.longitude;
        locationInfo.accuracy = locationData.accuracy;
        locationInfo.direction = locationData.direction;
        locationInfo.provider = locationData.provider;
        locationInfo.altitude = locationData.altitude;
        locationInfo.time = locationData.time;
        locationInfo.velocity = locationData.velocity;
        locationInfo.localTime = locationData.localTime;
        return locationInfo;
    }

    /**
     * The returned listener is never null. With a null sink it drops every message silently
     * instead of throwing.
     */
    public static LogListener toLogListener(final LogSink logListener) {
        return new LogListener() {
            @Override
            public void onLog(int severity, String message) {
                if (logListener != null)
                    logListener.onLog(severity, message);
            }
        };

    }

    /**
     * Returns null for null params, so callers must fall back to their own retry defaults.
     */
    public static RetryConfig.Options toRetryConfig(RetryParams params) {
        if (null == params) {
            return null;
        }
        RetryConfig.Options options = new RetryConfig.Options();
        options.reTryDelayTime = params.reTryDelayTime;
        options.retryCount = params.retryCount;
        options.mapRecoverAfterTouch = params.mapRecoverAfterTouch;
        return options;
    }

    /**
     * Returns null when there is no callback, instead of a do-nothing listener.
     */
    public static ItemsListener toItemsListener(final NavCallback navCallback) {
        if (null == navCallback) {
            return null;
        }
        return new ItemsListener() {

            // Incremental adds are ignored; routes reach the callback only through onItemsReady.
            @Override
            public void onItemAdd(ArrayList<NaviRoute> list, String tag) {
            }

            @Override
            public void onStart() {
                navCallback.onStart();
            }

            // The finish status is not passed on, so the callback cannot tell one finish status
            // from another.
            @Override
            public void onFinish(int status) {
                navCallback.onFinish();
            }

            @Override
            public void onStop() {
                navCallback.onStop();
            }

            // An empty result produces no callback at all.
            @Override
            public void onEmpty() {
            }

            // The hot-spot flag is dropped. Null routes are filtered out by toRouteWrapperList
            // before delivery.
            @Override
            public void onItemsReady(ArrayList<NaviRoute> list, String tag, boolean isHotSpot) {
                navCallback.onItemsReady(toRouteWrapperList(list), tag);
            }
        };
    }

    /**
     * Never returns null. If the callback is null, each event is ignored. All three points are
     * converted with the same converter, in gps, map, destination order.
     */
    public static com.didi.map.hawaii.hundredsixtyninelzbzc_2.hundredsixtyninexymaon_2 toLatLngTripleListener(final LatLngTripleCallback latLngTripleCallback) {
        return new com.didi.map.hawaii.hundredsixtyninelzbzc_2.hundredsixtyninexymaon_2() {

            @Override
            public void hundredsixtyninelzbzc(LatLng gpsPoint, LatLng mapPoint, LatLng dstPoint) {
                if (null != latLngTripleCallback) {
                    latLngTripleCallback.onLatLngs(MapConverter.toCommonLatLng(gpsPoint), MapConverter.toCommonLatLng(mapPoint),
                            MapConverter.toCommonLatLng(dstPoint));
                }
            }
        };
    }

    /**
     * Wraps the route in an adapter so unwrapRoute can later recover the same route object.
     */
    public static RouteWrapper toRouteWrapper(NaviRoute route) {
        if (null == route) {
            return null;
        }
        hundredsixtyninelzbzc_2 adapterRoute = new hundredsixtyninelzbzc_2(route);
        return new RouteWrapper(adapterRoute);
    }

    /**
     * The adapter keeps a reference to the marker and asks it again on every call, so views are
     * not cached here.
     */
    public static DidiMap.hundredsixtyninepjvdafsd_2 toInfoWindowAdapter(final Map.hundredsixtyninevftshw_2 marker) {
        if (null == marker) {
            return null;
        }
        return new DidiMap.hundredsixtyninepjvdafsd_2() {
            @Override
            public View getInfoContents(BaseMarker iconMarker) {
                return marker.hundredsixtyninelzbzc();
            }

            @Override
            public View[] getInfoWindow(BaseMarker iconMarker) {
                return marker.hundredsixtyninepjvdafsd();
            }

            @Override
            public View[] getOverturnInfoWindow(BaseMarker iconMarker) {
                return marker.hundredsixtynineeurcnd();
            }
        };
    }

    /**
     * Behaves the same as toInfoWindowAdapter.
     */
    public static DidiMap.hundredsixtyninepjvdafsd_2 toInfoWindowAdapterAlt(final Map.hundredsixtyninevftshw_2 marker) {
        if (null == marker) {
            return null;
        }
        return new DidiMap.hundredsixtyninepjvdafsd_2() {
            @Override
            public View getInfoContents(BaseMarker iconMarker) {
                return marker.hundredsixtyninelzbzc();
            }

            @Override
            public View[] getInfoWindow(BaseMarker iconMarker) {
                return marker.hundredsixtyninepjvdafsd();
            }

            @Override
            public View[] getOverturnInfoWindow(BaseMarker iconMarker) {
                return marker.hundredsixtynineeurcnd();
            }
        };
    }

    /**
     * getButtons, getPathPoints and getCoorPoints must not return null, or the loops below throw.
     * The output lists are always non-null, and empty when the sources are empty.
     */
    public static MissionInfo toMissionInfo(RouteData routeData) {
        if (null == routeData) {
            return null;
        }
        MissionInfo missionInfo = new MissionInfo();

        missionInfo.missionId = routeData.getMissionId();//activity id
        missionInfo.shapeType = routeData.getShapeType();
        missionInfo.missionType = routeData.getMissionType();//活动类型
        missionInfo.missionTitle = routeData.getMissionTitle();//活动标题
        missionInfo.missionPicUrl = routeData.getMissionPicUrl();//活动图片
        missionInfo.routeId = routeData.getRouteId();

        //按钮
        missionInfo.buttonInfo = new ArrayList<>();
        // Each button is copied into a new object, keeping the source order.
        for (RouteData.ButtonInfo button : routeData.getButtons()) {
            MissionInfo.ButtonInfo buttonInfo1 = new MissionInfo.ButtonInfo();
            buttonInfo1.buttonPicUrl = button.getPicUrl();
            buttonInfo1.buttonTitle = button.getTitle();
            buttonInfo1.buttonType = button.getType();
            buttonInfo1.buttonValue = button.getSpeed();
            missionInfo.buttonInfo.add(buttonInfo1);
        }

        missionInfo.showPoss = new ArrayList<>();
        // Coordinates come as integer degrees times 1e6. For example, 39904200 / 1e6 gives
        // 39.9042. Dividing by the double 1e6 keeps the fraction, where integer division would
        // drop it.
        for (GeoPoint geoPoint : routeData.getPathPoints()) {
            com.didi.common.map.model.LatLng latLng = new com.didi.common.map.model.LatLng(geoPoint.getLatitudeE6() / 1e6, geoPoint.getLongitudeE6() / 1e6);
            missionInfo.showPoss.add(latLng);
        }

        missionInfo.missionCoors = new ArrayList<>();
        for (GeoPoint geoPoint : routeData.getCoorPoints()) {
            com.didi.common.map.model.LatLng latLng = new com.didi.common.map.model.LatLng(geoPoint.getLatitudeE6() / 1e6, geoPoint.getLongitudeE6() / 1e6);
            missionInfo.missionCoors.add(latLng);
        }

        return missionInfo;
    }

    /**
     * Copies the indices unchanged and converts the point type. Returns null for a null node.
     */
    public static NavigationNodeDescriptor toNodeDescriptor(NodeInfo nodeInfo) {
        if (null == nodeInfo) {
            return null;
        }
        NavigationNodeDescriptor nnd = new NavigationNodeDescriptor();
        nnd.coorIndex = nodeInfo.coorIndex;
        nnd.passPointIndex = nodeInfo.passPointIndex;
        nnd.targetPoint = MapConverter.toOuterLatLng(nodeInfo.point);
        return nnd;

    }

    /**
     * Behaves the same as toLatLngTripleListener.
     */
    public static com.didi.map.hawaii.hundredsixtyninelzbzc_2.hundredsixtyninexymaon_2 toLatLngTripleListenerAlt(final LatLngTripleCallback latLngTripleCallback) {
        return new com.didi.map.hawaii.hundredsixtyninelzbzc_2.hundredsixtyninexymaon_2() {

            @Override
            public void hundredsixtyninelzbzc(LatLng gpsPoint, LatLng mapPoint, LatLng dstPoint) {
                if (null != latLngTripleCallback) {
                    latLngTripleCallback.onLatLngs(MapConverter.toCommonLatLng(gpsPoint), MapConverter.toCommonLatLng(mapPoint),
                            MapConverter.toCommonLatLng(dstPoint));
                }
            }
        };
    }

    /**
     * Returns null for a null scene. Otherwise the id, business type and scene are passed in that
     * order.
     */
    public static OrderParams toOrderParams(OrderScene orderScene) {
        if (null == orderScene) {
            return null;
        }
        return new OrderParams(orderScene.orderId, orderScene.bizType, orderScene.scene);
    }

    /**
     * Returns null when there is no callback. Events with empty bodies below are dropped on
     * purpose and never reach the callback.
     */
    public static NaviEventListener toNaviListener(final NaviCallback navCallback) {
        if (null == navCallback) {
            return null;
        }

        return new NaviEventListener() {
            @Override
            public void onVoiceText(String text) {
                // Plain text prompts carry no audio path and use type 0.
                VoicePrompt voicePrompt = new VoicePrompt();
                voicePrompt.path = null;
                voicePrompt.type = 0;
                voicePrompt.text = text;
                navCallback.onVoicePrompt(voicePrompt);
            }

            @Override
            public void onRouteLineUpdate(String url, List<LatLng> path) {
            }

            @Override
            public void onRouteCleared() {
            }

            @Override
            public void onProgressUpdate(int i, int i2, long j) {
                navCallback.onProgressUpdate(i, i2, j);
            }

            @Override
            public void onArrived(NavArrivedEventBackInfo navArrivedEventBackInfo) {
                navCallback.onArrived(MapConverter.toArrivedEvent(navArrivedEventBackInfo));
            }

            @Override
            public void onLaneInfoUpdate(String url, LaneInfo laneInfo) {
                navCallback.onRouteResult(url, toLaneData(laneInfo));
            }

            @Override
            public void onEventCleared() {
            }

            @Override
            public void onReroute() {
                navCallback.onReroute();

            }

            @Override
            public void onAutoRefreshChanged(boolean autoRefresh) {
                navCallback.onAutoRefreshChanged(autoRefresh);
            }

            @Override
            public void onIconUpdate(String type, Drawable drawable, int idNo) {
                navCallback.onIconUpdate(type, drawable, idNo);
            }

            @Override
            public void onIconSet(String type, Drawable drawable) {
                navCallback.onIconSet(type, drawable);

            }

            @Override
            public void onPanelShow() {
                navCallback.onPanelShow();
            }

            @Override
            public void onPanelHide() {
                navCallback.onPanelHide();
            }

            @Override
            public void onTextNotice(String texts) {
                navCallback.onTextNotice(texts);
            }

            @Override
            public void onStatusChanged(int navMode) {
                navCallback.onStatusChanged(navMode);
            }

            @Override
            public void onSpeedUpdate(int code, int type, float speed) {

            }

            @Override
            public void onTipShown(String tip) {
                navCallback.onTipShown(tip);
            }

            @Override
            public void onWarningShown() {
                navCallback.onWarningShown();
            }

            @Override
            public void onCountdown(int sec) {
                navCallback.onCountdown(sec);
            }

            @Override
            public void onBroadcastText(String text) {
                navCallback.onBroadcastText(text);
            }

            @Override
            public void onRecalcStart() {
                navCallback.onRecalcStart();
            }

            @Override
            public void onDetourInfo(String s, NavArrivedEventBackInfo navArrivedEventBackInfo) {
            }

            @Override
            public void onNightModeChanged(boolean isNightMode) {

            }

            @Override
            public void onTitleChanged(String title) {
                navCallback.onTitleChanged(title);
            }

            @Override
            public void onTrafficLightShow() {

            }

            @Override
            public void onMuteChanged(boolean isMute) {

            }

            @Override
            public void onLaneShow() {
                navCallback.onLaneShow();
            }

            @Override
            public void onVoiceEnabled(boolean enabled) {
                navCallback.onVoiceEnabled(enabled);
            }

            @Override
            public void onLaneItems(String url, ArrayList<PassItem> laneItems) {
            }

            @Override
            public void onSpeedLimitShow(boolean canUseTTS) {
                navCallback.onSpeedLimitShow(canUseTTS);
            }

            @Override
            public void onLightModeToggled(boolean isDarkMode) {
                navCallback.onLightModeToggled(isDarkMode);

            }

            @Override
            public void onCameraShow() {
                navCallback.onCameraShow();
            }

            @Override
            public void onCameraInfo(int type, String result) {
            }

            @Override
            public void onTmcChanged(boolean useTmc) {
            }

            @Override
            public void onGpsLost() {
            }

            @Override
            public void onStepChanged() {

            }

            @Override
            public void onTimesUpdated(int times, long[] routeIds) {
                navCallback.onTimesUpdated(times, routeIds);
            }

            @Override
            public void onLocationChanged(LatLng latLng) {
            }

            @Override
            public void onMarkerClicked(MarkerInfo markerInfo) {

            }

            @Override
            public void onTrafficResult(NavigationTrafficResult result) {

            }

            @Override
            public void onCustomEvent(String event, EventData data, ExtraInfo extra) {
            }

            @Override
            public void onSetDistanceToNextEvent(int distance) {
                navCallback.onSetDistanceToNextEvent(distance);
            }

            @Override
            public void onSetTrafficEvent(List<Long> trafficEvents) {
            }

            @Override
            public void onZoomChanged(int zoom) {
                navCallback.onZoomChanged(zoom);
            }

            // Path points and pass-point indices are received but not forwarded.
            @Override
            public void onPathPoints(ArrayList<Integer> allPassPointIndex, ArrayList<LatLng> allPathPoints) {
                /**
                 * 输出所有路径点以及途经点下标
                 * @param allPassPointIndex 下标数组
                 * @param allPathPoints 路径点数组
                 */
            }
        };
    }

    /**
     * Returns null for null lane info. The lane bitmap is shared by reference, not copied.
     */
    public static LaneData toLaneData(LaneInfo laneInfo) {
        if (null == laneInfo) {
            return null;
        }
        LaneData laneData = new LaneData();
        laneData.flag = laneInfo.flag;
        laneData.lane = laneInfo.lane;
        laneData.laneBitmap = laneInfo.laneBitmap;
        laneData.startIndex = laneInfo.startIndex;
        laneData.mapPoint = MapConverter.toCommonLatLng(laneInfo.mapPoint);
        return laneData;
    }

    /**
     * Same rules as toNodeDescriptors: null or empty input gives null, and null elements stay as
     * null entries.
     */
    public static List<NodeInfo> toNodeInfos(List<NavigationNodeDescriptor> list) {
        if (null == list || list.isEmpty()) {
            return null;
        }
        int size = list.size();
        List<NodeInfo> ret =
                new ArrayList<NodeInfo>(size);
        for (NavigationNodeDescriptor nodeInfo : list) {
            ret.add(toNodeInfo(nodeInfo));
        }
        return ret;
    }

    /**
     * A null list gives null. Null routes are skipped, so positions in the result can differ from
     * positions in the input.
     */
    public static ArrayList<RouteWrapper> toRouteWrapperList(final ArrayList<NaviRoute> routes) {
        if (null == routes) {
            return null;
        }
        ArrayList<RouteWrapper> routeWrappers = new ArrayList<>();
        final int size = routes.size();
        for (int i = 0; i < size; i++) {
            final RouteWrapper routeWrapper = toRouteWrapper(routes.get(i));
            if (null != routeWrapper) {
                routeWrappers.add(routeWrapper);
            }
        }
        return routeWrappers;
    }

    /**
     * The returned callback is never null. With a null source it drops messages silently.
     */
    public static LogCallback toLogCallback(final LogSource logListener) {
        return new LogCallback() {
            @Override
            public void onLog(int severity, String message) {
                if (logListener != null)
                    logListener.onLog(severity, message);
            }
        };
    }

    /**
     * The location is read from the listener at each getLocation call, not once at creation. It is
     * null whenever the listener has no location.
     */
    public static GpsPointSource toLatestLocationSource(final LatestLocationListener listener) {
        if (null == listener) {
            return null;
        }
        return new GpsPointSource() {

            @Override
            public LocationInfo getLocation() {
                return toLocationInfo(listener.getLatestLocation());
            }
        };
    }

    /**
     * Auto-pass mode and a null mode both map to 0. Every other mode maps to 1.
     */
    public static int toPassModeFlag(NaviMode naviMode) {
        if (null == naviMode) {
            return 0;
        }
        return naviMode.getMode() == NaviMode.MODE_AUTO_PASS_NAVI ? 0 : 1;
    }

    /**
     * Returns null for a null callback. Route lists are wrapped with null routes removed.
     */
    public static TcpCallback toTcpCallback(final ItemsCallback navigationCallback) {
        if (null == navigationCallback) {
            return null;
        }
        return new TcpCallback() {
            @Override
            public void onFinish() {
                navigationCallback.onFinish();
            }

            @Override
            public void onItemsReady(ArrayList<NaviRoute> routes, String key) {
                navigationCallback.onItemsReady(toRouteWrapperList(routes), key);
            }
        };
    }

    /**
     * The request, its passengerReqParam, destination and start must all be non-null. Coordinates
     * are narrowed to float, which keeps only about 7 significant digits. For example, 116.397428
     * may come out as roughly 116.39743.
     */
    public static hundredsixtynineymxpzymyc_2 toRouteRequest(NaviParams.Request request) {
        hundredsixtynineymxpzymyc_2.hundredsixtyninelzbzc_2 builder = new hundredsixtynineymxpzymyc_2.hundredsixtyninelzbzc_2();
        builder.hundredsixtyninegrxuuixte(request.passengerReqParam.getParams());
        hundredsixtynineymxpzymyc_2.hundredsixtynineeurcnd_2 destinationInfo = new hundredsixtynineymxpzymyc_2.hundredsixtynineeurcnd_2();
        destinationInfo.hundredsixtyninefpcud((float) request.destination.latitude);
        destinationInfo.hundredsixtyninevftshw((float) request.destination.longitude);
        destinationInfo.hundredsixtyninecnmae(request.destinationId);
        destinationInfo.hundredsixtynineqgqelbf(request.destinationName);
        destinationInfo.hundredsixtyninexymaon(request.destinationSrctag);
        builder.hundredsixtyninevekowqbrk(destinationInfo);
        hundredsixtynineymxpzymyc_2.hundredsixtynineeurcnd_2 fromSpotInfo = new hundredsixtynineymxpzymyc_2.hundredsixtynineeurcnd_2();
        fromSpotInfo.hundredsixtyninefpcud((float) request.start.latitude);
        fromSpotInfo.hundredsixtyninevftshw((float) request.start.longitude);
        fromSpotInfo.hundredsixtyninecnmae(request.startId);
        fromSpotInfo.hundredsixtynineqgqelbf(request.startName);
        fromSpotInfo.hundredsixtyninexymaon(request.startSrctag);
        builder.hundredsixtynineaonjhzzal(fromSpotInfo);
        builder.hundredsixtynineakwkx(request.token);
        builder.hundredsixtyninegunjitn(request.phoneNumber);
        // A passenger id that is empty or not numeric is left unset instead of failing the whole
        // request. The non-numeric case is only logged as a warning.
        if (!TextUtils.isEmpty(request.passengerId)) {
            try {
                builder.hundredsixtyninesageglwf(Long.valueOf(request.passengerId));
            } catch (NumberFormatException e) {
                Logger.warn("NumberFormatException convert passenger failed " + request.passengerId);
            }
        }
        builder.hundredsixtynineddhvr(request.withTraffic);
        builder.hundredsixtynineqpvnmb(request.routeId);
        // A fixed source tag is sent with every request built here.
        builder.hundredsixtyninelpkfoal("android.sdk");
        return builder.hundredsixtyninepmbrnhue();
    }

    /**
     * A null list gives null. Points that convert to null are dropped, so the result can be
     * shorter than the input.
     */
    public static ArrayList<LatLng> toOuterLatLngs(List<com.didi.common.map.model.LatLng> list) {
        if (null == list) {
            return null;
        }
        ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            LatLng latLng = MapConverter.toOuterLatLng(list.get(i));
            if (null != latLng) {
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    /**
     * Returns null for a null wrapper, or one whose adapter was not made by toRouteWrapper.
     */
    public static NaviRoute unwrapRoute(RouteWrapper routeWrapper) {
        if (null != routeWrapper) {
            Object adapterRoute = routeWrapper.getAdapterRoute();
            if (adapterRoute instanceof hundredsixtyninelzbzc_2) {
                return ((hundredsixtyninelzbzc_2) adapterRoute).hundredsixtyninegrxuuixte();
            }
        }
        return null;
    }

    /**
     * Copies the four identity fields into a new object. Returns null for null input.
     */
    public static f7.DriverProfile toDriverInfo(h0.DriverInfo driverInfo) {
        if (null == driverInfo) {
            return null;
        }
        f7.DriverProfile driverInfoReal = new f7.DriverProfile();
        driverInfoReal.driverId = driverInfo.driverId;
        driverInfoReal.driverPhoneNumber = driverInfo.driverPhoneNumber;
        driverInfoReal.driverTicket = driverInfo.driverTicket;
        driverInfoReal.traverId = driverInfo.traverId;
        return driverInfoReal;
    }

    /**
     * Returns null for a null callback. Otherwise each speed value is forwarded unchanged.
     */
    public static SpeedListener toSpeedListener(final SpeedCallback speedCallback) {
        return null == speedCallback ? null : new SpeedListener() {
            @Override
            public void onSpeed(float speed) {
                speedCallback.onSpeed(speed);
            }
        };
    }

    /**
     * The reverse of toNodeDescriptor: indices are copied as they are and the point is converted
     * back.
     */
    public static NodeInfo toNodeInfo(NavigationNodeDescriptor nodeInfo) {
        if (null == nodeInfo) {
            return null;
        }
        NodeInfo nnd = new NodeInfo();
        nnd.coorIndex = nodeInfo.coorIndex;
        nnd.passPointIndex = nodeInfo.passPointIndex;
        nnd.point = MapConverter.toCommonLatLng(nodeInfo.targetPoint);
        return nnd;

    }
}
