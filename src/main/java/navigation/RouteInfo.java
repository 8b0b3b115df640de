package navigation;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

public interface RouteInfo {
    ArrayList<Integer> getIds();

    String getRouteId();

    String getTitle();

    String getSubtitle();

    String getStartName();

    String getEndName();

    LatLng getStartPoint();

    LatLng getEndPoint();

    LatLng getAnchorPoint();

    /**
     * This may return null, which differs from an empty list; callers must check for it.
     */
    @Nullable
    List<ClickBlockBubbleParam> getBubbles();

    String getSceneName();

    boolean isTollRoute();

    int getSpeedLimit();

    int getSegmentCount();

    byte[] getTrafficEvent();

    List<String> getTags();

    String getRemark();

    long getDistance();

    long getTimestamp();

    /**
     * 路段集合
     */
    ArrayList<route.RouteSegment> getSegments();

    /**
     * This returns the same element type as getSegments, which is declared as a separate method.
     */
    ArrayList<route.RouteSegment> getRouteSegments();

    int getCongestion();

    String getRouteTag();

    String getAvoidEventId();

    LatLng getCenter();

    boolean isMultiRoute();

    boolean isRecommended();

    /**
     * This may return null, so callers must check before reading the response.
     */
    @Nullable
    ba.RouteResponse getResponse();

    String getNaviId();

    int getLightCount();

    List<LatLng> getRoutePoints();

    /**
     * index is passed through unchecked at this level; the valid range depends on the
     * implementation.
     */
    int getShapeAt(int index);

    boolean isNight();

    ArrayList<LatLng> getPoints();

    List<RouteIntersectionInfo> getIntersections();

    RouteStatus.Status getStatus();

    /**
     * This is the indexed form of getStatus, and its index range depends on the implementation.
     */
    RouteStatus.Status getStatusAt(int index);

    int getLaneCount();

    int getTollCount();

    void setRouteListener(RouteListener listener);

    List<NavigationNodeDescriptor> getWayPoints();

    /**
     * This may return null, so callers must check before reading the descriptor.
     */
    @Nullable
    FutureTrafficDescriptor getFutureDescriptor();

    List<z9.TrafficStatus> getTrafficStatus();

    /**
     * 返回当前路线的分段信息
     */
    List<RouteSectionWithName> getSections();

    long getDuration();

    byte[] getExtendData();

    LineStatus getLineStatus();

    int getRouteIndex();

    int getTime();
}
