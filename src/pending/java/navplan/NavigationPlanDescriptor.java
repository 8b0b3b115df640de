package navplan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.SwitchUtils;
import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import config.ConfigKeys;
import ba.RouteResponse;
import routeinfo.ToastInfo;
import routing.RouteDescriptor;
import routing.RouteLights;
import routing.RouteProxy;
import route.LightInfo;
import route.PassPlace;
import route.Route;
import traffic.TrafficStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航路线规划的数据描述，部分数据可由代理提供
 */
public class NavigationPlanDescriptor implements RouteDescriptor {
    public final Route route;
    public RouteStrategy strategy;
    public Map<String, Object> extras = new HashMap<>();
    public String requestId;
    public RouteProxy proxy = null;

    public NavigationPlanDescriptor(final Route route) {
        this.route = route;
    }

    @Override
    public String getAvoidEventId() {
        if (route == null) return null;
        return route.getAvoidEventId();
    }

    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.log("navsdk", "getDistance " + "route==null");
            return 0;
        }
        HWLog.log("navsdk", "getDistance:" + route.distance);
        return route.distance;
    }

    @Override
    public byte[] getExtendData() {
        if (route == null) return null;
        return route.extendData;
    }

    @Override
    public String getFallbackEventId() {
        return null;
    }

    @Override
    public int getHitRestrictType() {
        return route == null ? 0 : route.hitRestrictType;
    }

    @Override
    @Nullable
    public FutureTrafficDescriptor getFutureDescriptor() {
        if (route == null) return null;
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast)
                || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            // Reached only when route itself is non-null, so the log line can read its fields.
            HWLog.log("hw", "NavigationPlanDescriptor trafficTag failed:"
                    + route.futureTrafficToast + " tag:" + route.futureTrafficTag
                    + " pos:" + ((route.futureTrafficPos == null) ? true : false));
            return null;
        }
        FutureTrafficDescriptor descriptor = new FutureTrafficDescriptor();
        descriptor.toastInfo = route.futureTrafficToast;
        // 将占位符替换为预计到达时间
        if (("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag)) &&
                route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
            // An ETA that is missing or not an integer becomes 0, so the placeholder is filled
            // with the current clock time. For example "600" adds ten minutes, turning 14:05 into
            // 14:15.
            int timeSeconds = parseSeconds(route.futureTrafficTagETA, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, timeSeconds);
            // Uses the device's default locale and time zone, so the text shows local wall-clock
            // time in 24-hour form.
            SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
            String date = formater.format(calendar.getTime());
            descriptor.toastInfo = descriptor.toastInfo
                    .replace("<future_traffic_tag_expect_time>", date);
        }
        descriptor.tagPosition = route.futureTrafficPos;
        descriptor.tagValue = route.futureTrafficTag;
        HWLog.log("hw", "trafficTag " + descriptor.toString());
        return descriptor;
    }

    /**
     * Any parse failure, including a null string, returns defaultValue. Values outside the int
     * range also fall back to defaultValue.
     */
    public final int parseSeconds(String s, int defaultValue) {
        try {
            return Integer.valueOf(s);
        } catch (Exception err) {
            return defaultValue;
        }
    }

    /**
     * Always throws, so callers must not call this.
     */
    @Override
    public int getUnusedInt() {
        throw new RuntimeException();
    }

    @Override
    public int getPassCursorIndex() {
        if (route == null) {
            // -1 means there is no route, so no pass place has been reached.
            return -1;
        }
        return route.getPassCursorIndex();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public int getHideCount(){

        if (route == null) {
            // -1 means there is no route.
            return -1;
        }
        return route.getHideCount();
    }

    @Override
    public long getDynamicEta() {
        return route == null ? 0 : route.dynamicETA;
    }

    @Override
    public String getDistanceInfo() {
        if (route == null) return null;
        return route.distanceInfo;
    }

    @Override
    public int getEtaTimeSecond() {
        if (route == null) return 0;
        return route.etaTimeSecond;
    }

    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public LatLng getInnerRoutePos() {
        if (route == null) return null;
        if (route.innerRoutePos != null) {
            // A coordinate at (0,0) is logged and treated as absent, so the method returns null
            // for it.
            if (isValidPoint(route.innerRoutePos)) {
                return new LatLng(route.innerRoutePos);
            } else {
                HWLog.log("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
            }
        }
        return null;
    }

    @Override
    public int getLineStatusCode() {
        if (route == null) return 0;
        return route.getLineStatusCode();
    }

    @Override
    public String getInnerRouteValue() {
        if (route == null) return null;
        if (route.innerRouteValue != null) {
            return route.innerRouteValue;
        }
        return null;
    }


    @Override
    public ArrayList<LatLng> getPoints(){
        if (route == null) {
            return null;
        }
        return route.getPointList();
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // The proxy is used only while the DidiTraverId switch is off. With the switch on, the
        // route's own data is used even if a proxy is set.
        if (proxy != null && !SwitchUtils.isEnabled(ConfigKeys.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return proxy.getRoutePoints();
        }
        if (route == null) return null;

        ArrayList<LatLng> points = route.points;
        if (points == null) return null;
        int size = points.size();
        // An empty point list is reported as null, the same as a missing one.
        if (size == 0) return null;

        List<LatLng> list = new ArrayList<>(size);
        // Null entries are dropped and each point is copied, so callers cannot modify the route's
        // point objects.
        for (int i = 0; i < size; i++) {
            LatLng point = points.get(i);
            if (point != null) {
                list.add(new LatLng(point));
            }
        }
        return list;
    }

    @Override
    public String getRouteName() {
        if (route == null) return null;
        return route.getRouteName();
    }

    @Override
    public String getRouteTag() {
        if (route == null) return null;
        return route.routeTag;
    }

    @Override
    public String getRouteId() {
        if (route == null) return null;
        return route.getRouteId();
    }

    @Override
    public String getRouteSign() {
        return "";
    }

    @Override
    public String getTollChargePrice() {
        // A missing route reports a toll price of "0" rather than null.
        if (route == null) return "0";
        return route.tollChargePrice;
    }

    @Override
    public int getTime() {
        if (route == null) {
            HWLog.log("navsdk", "getTime " + "route==null");
            return 0;
        }
        // Car-engine routes get time multiplied by 60, while other engines return route.time as it
        // is. For example, 12 becomes 720 for a car engine and stays 12 otherwise.
        if ((route.getEngine() != null && route.getEngine() instanceof CarEngine)) {
            HWLog.log("navsdk", "getTime:" + route.time * 60);
            return route.time * 60;
        }
        HWLog.log("navsdk", "getTime:" + route.time);
        return route.time;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null) return null;
        return route.event;
    }

    @Override
    public List<TrafficStatus> getTrafficStatus() {
        if (route == null) return null;
        return route.traffics;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        if (proxy != null && !SwitchUtils.isEnabled(ConfigKeys.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return proxy.getWayPoints();
        }
        if (route == null) return null;

        int passCount = route.getPassCount();
        if (passCount <= 0) return null;

        ArrayList<LatLng> points = route.points;
        if (points == null) return null;
        if (points.size() == 0) return null;

        List<NavigationNodeDescriptor> list = new ArrayList<>();
        for (int i = 0; i < passCount; i++) {
            PassPlace passPlace = route.getPassPlace(i);
            // The check is on coorIndex, because it indexes into points. A pointIndex below zero
            // also skips the entry, but pointIndex is not otherwise read.
            if (passPlace == null || passPlace.pointIndex < 0 || passPlace.coorIndex >= points.size() || passPlace.coorIndex < 0) {
                if (passPlace == null) {
                    HWLog.log("navpass", "navpass null");
                } else {
                    HWLog.log("navpass", "passplace in=" + passPlace.pointIndex + ",coor=" + passPlace.coorIndex);
                }
                continue;
            }

            NavigationNodeDescriptor descriptor = new NavigationNodeDescriptor();
            descriptor.coorIndex = passPlace.coorIndex;
            descriptor.targetPoint = new LatLng(points.get(passPlace.coorIndex));
            // passPointIndex keeps the original position i, so skipped entries leave gaps in the
            // numbering instead of shifting later entries down.
            descriptor.passPointIndex = i;
            // Every pass place up to and including the cursor is marked as reached. A cursor of -1
            // marks none of them.
            if (i <= route.getPassCursorIndex()) {
                descriptor.hasArrived = true;
            }

            descriptor.poiLatLng = passPlace.poiLatlng;
            descriptor.poiName = passPlace.name;
            descriptor.poiUID = passPlace.uid;
            descriptor.address = passPlace.addr;
            list.add(descriptor);
        }
        // This can be an empty list when every pass place was skipped. It is distinct from null,
        // which means there are no pass places or no points.
        return list;
    }

    @Override
    public int getLightCount() {
        return route == null ? 0 : route.lightCnt;
    }

    @Override
    public List<RouteSectionWithName> getRoadNames() {
        if (route == null) return null;
        return route.roadnames;
    }

    @Override
    public LatLng getTollPosition() {
        if (route == null) return null;
        if (route.tollPos != null) {
            return new LatLng(route.tollPos);
        }
        return null;
    }

    @Override
    public boolean isCharge() {
        if (route == null) return false;
        return route.isCharge;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    /**
     * Returns -1 for a missing route, where getDistance returns 0, so callers can tell a missing
     * route apart from a zero distance.
     */
    public long getDistanceSafe() {
        if (route == null) {
            return -1;
        }
        return getDistance();
    }

    @Override
    @Nullable
    public List<ClickBlockBubbleParam> getBlockInfos() {
        // There is no null check on route here, so a null route throws NullPointerException.
        return route.blockInfos;
    }

    @Override
    public ArrayList<ToastInfo> getToastList() {
        if (route == null) return null;
        return route.toastList;
    }

    @Override
    public ArrayList<ToastInfo> getToastInfos() {
        if (route == null) return null;
        return route.toastInfoList;
    }

    @Override
    @Nullable
    public RouteResponse getPageGuidePicInfo() {
        return route != null ? route.pageGuidePicInfo : null;
    }

    @Override
    @Nullable
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        // There is no null check on route here, so a null route throws NullPointerException.
        return route.routeIntersectionInfo;
    }

    /**
     * Always throws, so callers must not call this.
     */
    @Override
    public List<String> getUnusedList() {
        throw new RuntimeException();
    }

    /**
     * Always throws for any index.
     */
    @Override
    public int getShapeAt(int index) {
        throw new RuntimeException();
    }

    @Override
    public int getRestrictCount() {
        return 0;
    }

    @Override
    public boolean isSimulated() {
        return false;
    }

    @Override
    public boolean hasProxy() {
        return proxy != null;
    }

    @Override
    public RouteLights.Light getLightAt(int index) {
        if (route == null) return null;
        // A light that comes back null still yields a LightItem, whose getters then return -1 or
        // false.
        return new LightItem(route.getLightInfo().getLight(index));
    }

    @Override
    public RouteLights.Light getCurrentLight() {
        if (route == null) return null;
        return new LightItem(route.getLightInfo().getCurrentLight());
    }

    @Override
    public LatLng getStartPoint() {
        if (route == null || route.getStartPos() == null) return null;
        return new LatLng(route.getStartPos().point);
    }

    @Override
    public LineStatus getLineStatus() {
        // There is no null check on route here, so a null route throws NullPointerException.
        return route.getLineStatus();
    }

    public void setStrategy(RouteStrategy strategy) {
        this.strategy = strategy;
    }

    public RouteStrategy getStrategy() {
        return strategy;
    }

    /**
     * Both key and value are stored without copying. A repeated key replaces the earlier value.
     */
    public void putExtra(@NonNull String key, @NonNull Object value) {
        this.extras.put(key, value);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        // There is no null check on route here, so a null route throws NullPointerException.
        return route.trafficIndexList;
    }

    @Override
    public LatLng getTargetPoint() {
        if (route == null || route.getTargetPos() == null) return null;
        return new LatLng(route.getTargetPos().point);
    }
    @Override
    public long getNativeRouteHandle(){
        // Wraps the native route pointer and returns its raw C address. route and its native route
        // must be non-null here.
        return NativeHandle.cPtrOf(new NativeHandle(route.getNativeRoute().getPointer()));
    }

    @Override
    public void setProxy(RouteProxy proxy) {
        // The log records whether the proxy is null, not the proxy itself.
        HWLog.log("hw", "NavigationPlanDescriptor setRouteProxy proxy:"
                + (proxy == null));
        this.proxy = proxy;
    }
    public String getKeyRoadName(){
        if(route == null){
            HWLog.log("navsdk", "keyRoadName " + "route==null");
            // A missing route yields an empty string rather than null.
            return "";
        }
       return route.getKeyRoadName();
    }

    // 排除 (0,0) 附近的无效坐标
    public final boolean isValidPoint(LatLng latLng) {
        // The point is rejected only when both coordinates lie within 0.001 of zero. A point on
        // the equator or on the prime meridian alone still counts as valid.
        return !(Math.abs(latLng.latitude - 0) < 0.001) || !(Math.abs(latLng.longitude - 0) < 0.001);
    }

    public static class LightItem implements RouteLights.Light {
        public LightInfo.Light light;

        public LightItem(LightInfo.Light light) {
            this.light = light;
        }

        @Override
        public int getStartIndex() {
            // -1 means no light is present. The other getters follow the same rule.
            return this.light != null ? this.light.getStart() : -1;
        }

        @Override
        public int getEndIndex() {
            return this.light != null ? this.light.getEnd() : -1;
        }

        @Override
        public int getLightCode() {
            return this.light != null ? this.light.getCode() : -1;
        }

        @Override
        public boolean isHighlighted() {
            return this.light != null && this.light.isHighlighted();
        }
    }

    public static class NativeHandle extends SWIGTYPE_p_void{
        public final long cPtr;

        public NativeHandle(SWIGTYPE_p_void handle) {
            cPtr = SWIGTYPE_p_void.getCPtr(handle);
        }

        public static long cPtrOf(NativeHandle handle){
            return handle.cPtr;
        }
    }
}
