package route;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.EqualsUtil;
import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ba.RouteResponse;
import ba.ToastInfo;
import path.PathData;
import serialization.StreamSerializable;
import traffic.TrafficItem;

public class Route implements StreamSerializable, ca.RouteInfo {
    public static final int ROUTE_TYPE_CAR = 1;
    public static final int ROUTE_TYPE_WALK = 2;
    public static final int STATUS_DESTINATION_ARRIVED = 1;
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PASSPOINT_ARRIVED = 2;
    public static final int TRAFFIC_BLOCK = 2;
    public static final int TRAFFIC_DARK_RED = 4;
    public static final int TRAFFIC_HEAVY = 1;
    public static final int TRAFFIC_LIGHT = 0;
    public static final int TRAFFIC_NONE = 3;
    public static final String TRAFFIC_PLACE_HOLDER = "future_traffic_tag_expect_time";
    public String args;
    @Nullable
    public ArrayList<ClickBlockBubbleParam> blockInfos;
    /**
     * Always 101 for every route.
     */
    public final int code = 101;
    public SectionInfo currentSection;
    @NonNull
    public final RouteCursor cursor;
    public final int distance;
    public String distanceInfo = "";
    @Nullable
    public DriverYawReason driverYawReason;
    public long dynamicETA;
    public ValidInfo dynamicInfo;
    public int etaTimeSecond;
    public byte[] event;
    public byte[] extendData;
    public Object extra;
    public LatLng futureTrafficPos;
    public String futureTrafficTag;
    public String futureTrafficTagETA;
    public String futureTrafficToast;
    public int hideCount = 0;
    public int hitRestrictType = 0;
    public int ret_code = 0;
    public SectionInfo startSection;
    public int stepType;
    public final int time;
    public int type = ROUTE_TYPE_CAR;
    public boolean bTrafficRoute = false;
    public Collection<RouteSectionWithName> fishboneRoadnames = new HashSet();
    public int hideIndex = -1;
    public boolean isLocal = false;
    public boolean isShowLight = false;
    public List<LatLng> lights = new ArrayList();
    public int lightCnt = 0;
    public ArrayList<Integer> trafficIndexList = new ArrayList();
    public List<LatLng> tollList = new ArrayList();
    public ArrayList<Long> tollPrices = new ArrayList();
    public String tollChargePrice;
    public int ngPackStrategy;
    public byte[] oradata;
    public byte[] rgdata;
    public long routeParseTime;
    @Nullable
    public RouteResponse pageGuidePicInfo;
    @Nullable
    public ArrayList<ReasonForUnreasonableRouteIconParam> reasonInfos;
    public int routeStatus = -1;
    public String routeTag;
    public String routeName = "";
    public int tollRate = -1;
    public List<RouteIntersectionInfo> routeIntersectionInfo = new ArrayList();
    public DriverDistanceInfo driverDistanceInfo = new DriverDistanceInfo();
    public List<PassPoint> passPoints = new ArrayList();
    public ArrayList<ToastInfo> toastInfoList;
    public ArrayList<ToastInfo> toastList;
    public LatLng destinationPoint = null;
    public ArrayList<TrafficItem> traffics = new ArrayList();
    public LatLng tollPos;
    public LatLng innerRoutePos;
    public String innerRouteValue;
    public String routeId;
    public String nameTag;
    public String trafficTag;
    public List<RouteSectionWithName> roadnames = new ArrayList();
    public boolean isCharge = false;

    public Route(int time2, int distance2) {
        this.time = time2;
        this.distance = distance2;
        // The cursor holds a reference to this route before the constructor finishes. It is final
        // and never null.
        this.cursor = new RouteCursor(this);
    }

    /**
     * Two routes are equal when their type, distance, time, distanceInfo, start and current
     * sections and every point, in order, match. Other fields are ignored. hashCode is not
     * overridden, so equal routes may hash differently.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Route)) {
            // For null or a non-Route, this falls back to Object.equals, which returns false.
            return super.equals(obj);
        }
        Route route = (Route) obj;
        // The size check comes first, so the loop below never indexes past either list.
        if (route.type != this.type || route.distance != this.distance || !EqualsUtil.isEqual(route.distanceInfo, this.distanceInfo) || !EqualsUtil.isEqual(route.startSection, this.startSection) || !EqualsUtil.isEqual(route.currentSection, this.currentSection) || route.time != this.time || route.points.size() != this.points.size()) {
            return false;
        }
        for (int i = 0; i < route.points.size(); i++) {
            if (!EqualsUtil.isEqual(route.points.get(i), this.points.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final ArrayList<LatLng> points = new ArrayList();

    public boolean isPassed(int coorIndex, int shapeOffset) {
        return this.cursor.checkDestination(coorIndex, shapeOffset);
    }

    public void finalize() throws Throwable {
        // pathData is released only when NavConfig.isChangeRouteParseGc is off, and the field is
        // cleared so it is never released twice.
        if (!NavConfig.isChangeRouteParseGc && this.pathData != null) {
            this.pathData.release();
            this.pathData = null;
        }
        super.finalize();
    }

    public boolean checkPassPoint(int passIndex, int coorIndex, int shapeOffset) {
        // Only pass points beyond the current cursor index are updated, so a point already reached
        // is never revisited. Passing the current index or a lower one returns false.
        if (passIndex > getPassCursorIndex()) {
            return this.cursor.updatePassPoint(passIndex, coorIndex, shapeOffset);
        }
        return false;
    }

    @Nullable
    public String getToastInfo(int kind) {
        // Returns the info of the first toast whose kind matches. Returns null when the list is
        // null, empty or has no match.
        if (this.toastList != null && this.toastList.size() > 0) {
            Iterator it = this.toastList.iterator();
            while (it.hasNext()) {
                ToastInfo next = (ToastInfo) it.next();
                if (next.kind == kind) {
                    return next.info;
                }
            }
        }
        return null;
    }

    public SectionInfo getCurrentSection() {
        return this.currentSection;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public int getRouteStatus() {
        return this.routeStatus;
    }

    public LineStatus getLineStatus() {
        // Returns null, not an empty status, when there is no traffic.
        if (this.traffics == null || this.traffics.isEmpty()) {
            return null;
        }
        LineStatus lineStatus = new LineStatus();
        for (TrafficItem trafficVar : this.traffics) {
            lineStatus.items.add(new LineStatus.Item(trafficVar.coorStart, trafficVar.coorEnd, trafficVar.beginShapeOffRatio, trafficVar.endShapeOffRatio, trafficVar.status));
        }
        return lineStatus;
    }

    public class ValidInfo {
        public String pre_routeid;
        public int route_type;
        public int valid_distance;
        public int valid_time;
    }

    public PathData pathData;
    public int circleFillCorlor = 0;
    public int circleStrokeColor = 0;

    public PathData getPathData() {
        return this.pathData;
    }

    @Deprecated
    public ArrayList<LatLng> getStartPoints() {
        ArrayList<LatLng> arrayList = new ArrayList<>();
        Iterator<TrafficItem> it = traffics.iterator();
        while (it.hasNext()) {
            TrafficItem trafficVar = it.next();
            arrayList.add(trafficVar.startPoint);
        }
        return arrayList;
    }

    public void setPassPoints(List<PassPoint> list) {
        // The list is replaced without touching cursor.passInfos or cursor.index, which then may
        // not match the new points.
        this.passPoints = list;
    }

    @Override
    public void serialize(DataOutputStream dataOutputStream) throws Exception {
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteId() {
        return this.routeId;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return points;
    }

    /** The pass points as route nodes: their index among the way points, their route point. */
    @Override
    public List<com.didi.navi.outer.navigation.NavigationNodeDescriptor> getWayPoints() {
        List<com.didi.navi.outer.navigation.NavigationNodeDescriptor> nodes = new ArrayList<>();
        for (PassPoint p : passPoints) {
            com.didi.navi.outer.navigation.NavigationNodeDescriptor node = new com.didi.navi.outer.navigation.NavigationNodeDescriptor();
            node.coorIndex = p.coorIndex;
            node.passPointIndex = p.pointIndex;
            node.targetPoint = p.coorIndex >= 0 && p.coorIndex < points.size() ? points.get(p.coorIndex) : null;
            nodes.add(node);
        }
        return nodes;
    }

    /** Per route point, its traffic state (TRAFFIC_*): the index of its colour in the route's texture. */
    public int[] getTrafficColors() {
        int[] colors = new int[points.size()];
        java.util.Arrays.fill(colors, TRAFFIC_NONE);
        for (TrafficItem t : traffics) {
            for (int i = Math.max(0, t.coorStart); i <= t.coorEnd && i < colors.length; i++) {
                colors[i] = t.status;
            }
        }
        return colors;
    }

    public void setTrafficTag(String trafficTag) {
        this.trafficTag = trafficTag;
    }

    public int getStepType() {
        return this.stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public String getRouteName() {
        return this.routeName;
    }

    @NonNull
    public RouteCursor getCursor() {
        return this.cursor;
    }

    // Returns one of the STATUS_ constants.
    public int advancePassCursor() {
        // If another pass point remains, move the cursor to it and return STATUS_PASSPOINT_ARRIVED
        // (2). With 3 pass points and index 0, index becomes 1.
        if (this.cursor.index + 1 < this.passPoints.size()) {
            RouteCursor routeCursor = this.cursor;
            routeCursor.index++;
            // 0x80000000 is Integer.MIN_VALUE, passed for both position arguments of
            // updatePassPoint.
            this.cursor.updatePassPoint(this.cursor.index, 0x80000000, 0x80000000);
            return 2;
        } else if (this.cursor.index + 1 != this.passPoints.size()) {
            HWLog.log(1, "Route", "can't set passpoint because " + this.cursor.index + ", while passpoint.size=" + this.passPoints.size());
            return 0;
        } else {
            RouteCursor routeCursor2 = this.cursor;
            routeCursor2.index++;
            this.cursor.checkDestination(0x80000000, 0x80000000);
            return 1;
        }
    }

    public void setHideCount(int hideCount) {
        this.hideCount = hideCount;
    }

    public String getTrafficTag() {
        return this.trafficTag;
    }

    public int getPassCoorIndex() {
        // An index of -1 has no pass point to read. An index at or past passPoints.size(), which
        // advancePassCursor can leave, has none either, so both return -1.
        if (this.cursor.index == -1 || this.cursor.index >= this.passPoints.size()) {
            return -1;
        }
        return this.passPoints.get(this.cursor.index).coorIndex;
    }

    public void setCurrentSection(SectionInfo section) {
        this.currentSection = section;
        // The cursor is refreshed after the section is stored, so it reads the new section.
        this.cursor.refresh();
    }

    public int getPassPointCount() {
        return this.passPoints.size();
    }

    @Override
    public void deserialize(DataInputStream dataInputStream) throws Exception {
    }

    public void clearPassPoints() {
        // Both the list and the cursor state are cleared together, so cursor.index never points
        // into a list it no longer matches.
        this.passPoints.clear();
        this.cursor.clear();
    }

    public void addPassPoint(PassPoint repr, int time, int distance) {
        if (repr != null) {
            this.passPoints.add(repr);
            // The time is multiplied by 60 before it is stored (5 becomes 300). Pass
            // infos are keyed by pointIndex, so a second point with the same pointIndex replaces
            // the earlier entry even though both stay in passPoints.
            this.cursor.passInfos.put(repr.pointIndex, new RouteCursor.PassInfo(repr.pointIndex, time * 60, distance));
        }
    }

    public PassPoint getPassPoint(int index) {
        // Returns null for an out-of-range index instead of throwing.
        if (index < 0 || index >= this.passPoints.size()) {
            return null;
        }
        return this.passPoints.get(index);
    }

    public int getHideCount() {
        return this.hideCount;
    }

    public int getPassCursorIndex() {
        return this.cursor.index;
    }

    public String getNameTag() {
        return this.nameTag;
    }

    public void setPassCursorIndex(int index) {
        this.cursor.setIndex(index);
    }

    public SectionInfo getStartSection() {
        return this.startSection;
    }

    public void setRouteStatus(int routeStatus) {
        this.routeStatus = routeStatus;
    }

    public void setTollRate(double rate) {
        // The rate is stored as a whole percentage, truncated. 0.256 becomes 25.
        this.tollRate = (int) (100.0d * rate);
    }

    public void setStartSection(SectionInfo section) {
        this.startSection = section;
    }

    @NonNull
    public List<PassPoint> getPassPoints() {
        return this.passPoints;
    }

    public int getTollRate() {
        return this.tollRate;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setPathData(PathData sendData) {
        this.pathData = sendData;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    public int trafficOverview = -1;

    public void readFrom(DataInputStream dataInputStream, boolean z) throws Exception {
    }

    public void addPassPoints(Collection<PassPoint> collection) {
        if (collection != null) {
            // addAll also adds null elements, but they get no pass info. Every pass info here uses
            // the whole route's time * 60 and distance, not values for each point.
            this.passPoints.addAll(collection);
            for (PassPoint repr : collection) {
                if (repr != null) {
                    // With time 12, the stored value is 720.
                    this.cursor.passInfos.put(repr.pointIndex, new RouteCursor.PassInfo(repr.pointIndex, this.time * 60, this.distance));
                }
            }
        }
    }

    public String toString() {
        return "Route{futureTrafficTag='" + this.futureTrafficTag + '\'' + ", futureTrafficPos=" + this.futureTrafficPos + ", futureTrafficTagETA='" + this.futureTrafficTagETA + '\'' + ", futureTrafficToast='" + this.futureTrafficToast + '\'' + '}';
    }
}
