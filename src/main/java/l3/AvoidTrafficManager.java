package l3;

import androidx.annotation.NonNull;

import ca.NaviRoute;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;

import java.util.List;

import o4.TrafficEventShape;
import w2.RoutePosition;

public class AvoidTrafficManager {

    public static final String TAG = "AvoidTrafficManager";

    @NonNull
    public final NavigationWrapper_V2 navigation;

    public AvoidTrafficManager(@NonNull NavigationWrapper_V2 navigation) {
        this.navigation = navigation;
    }

    /**
     * Reports availability only when the remote avoid-light switch is on and the navigation has a
     * map.
     */
    public final boolean isAvailable() {
        if (!ApolloHawaii.isAvoidLightOpen) {
            return false;
        }
        DidiMap didiMap = navigation.getDidiMap();
        if (didiMap == null) {
            HWLog.log(TAG, "check: didiMap == null");
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the traffic-event icon list for the current route position. It hands null to the
     * listener when there is no event data or no valid position.
     */
    public void updateTrafficIcons() {
        if (!isAvailable()) {
            return;
        }
        NaviRoute currRoute = navigation.getCurrentRoute();
        if (currRoute == null) {
            return;
        }
        // Throws NumberFormatException if the route id is not numeric.
        long routeId = Long.parseLong(currRoute.getRouteId());

        DidiMap didiMap = navigation.getDidiMap();

        RoutePosition routeInfo = navigation.getNaviManager().getRoutePosition(routeId);

        TrafficEventShape nearestHintGuideShape = null;
        // Assumes the map is a DidiMapExt; any other DidiMap fails with ClassCastException.
        List<TrafficEventRoutePoint> trafficEventRoutePointList = ((DidiMapExt) didiMap).getTrafficEventRoutePointInfo();
        if (trafficEventRoutePointList == null || trafficEventRoutePointList.size() <= 0 || routeInfo == null || routeInfo.prePointIndex < 0) {
            HWLog.log("appendTrafficIconList", "null");
            navigation.onTrafficEventListChanged(null);
            return;
        }

        HWLog.log("appendTrafficIconList", "index = " + routeInfo.prePointIndex + ", shapeOffset = " + routeInfo.shapeOffset);
        List<TrafficEventShape> trafficEventList = TrafficEventRoutePoint
                .filterTrafficEventPoints(trafficEventRoutePointList, routeId, routeInfo.prePointIndex, routeInfo.shapeOffset);
        // 先找出最近的事件
        if (trafficEventList.size() > 0) {
            // Picks the event nearest ahead by shape point index, then by offset within that
            // point. On a full tie the first event listed wins.
            for (TrafficEventShape trafficEventShape : trafficEventList) {
                if (nearestHintGuideShape == null) {
                    nearestHintGuideShape = trafficEventShape;
                } else {
                    if (trafficEventShape.getCoorIdx() < nearestHintGuideShape.getCoorIdx()) {
                        nearestHintGuideShape = trafficEventShape;
                    } else if (trafficEventShape.getCoorIdx() == nearestHintGuideShape.getCoorIdx()) {
                        if (trafficEventShape.getOffset() < nearestHintGuideShape.getOffset()) {
                            nearestHintGuideShape = trafficEventShape;
                        }
                    }
                }
            }
        }
        // 如果最近图标有提示语图标，需要去除该张图标
        if (nearestHintGuideShape != null && ((DidiMapExt) didiMap).hasHintIcon(nearestHintGuideShape.getEventId())) {
            HWLog.log("appendTrafficIconList", "remove event by hint icon");
            trafficEventList.remove(nearestHintGuideShape);
        }
        HWLog.log("appendTrafficIconList", "size = " + trafficEventList.size());
        navigation.onTrafficEventListChanged(trafficEventList);
    }

    /**
     * Filters events against a position the caller supplies instead of querying the route. It
     * never drops the hint-icon event.
     */
    public void notifyTrafficEventListChanged(long currentRouteId, int shapePointIndex, double shapeOffset) {
        if (!isAvailable()) {
            return;
        }
        HWLog.log("notifyTrafficEventListChanged", "currentRouteId = "
                + currentRouteId + ", index = " + shapePointIndex + ", offset = " + shapeOffset);
        List<TrafficEventRoutePoint> trafficEventRoutePointList = ((DidiMapExt) navigation.getDidiMap())
                .getTrafficEventRoutePointInfo();
        if (trafficEventRoutePointList != null && trafficEventRoutePointList.size() > 0) {
            List<TrafficEventShape> trafficEventList = TrafficEventRoutePoint
                    .filterTrafficEventPoints(trafficEventRoutePointList, currentRouteId,
                            shapePointIndex, shapeOffset);
            HWLog.log("notifyTrafficEventListChanged", "size = " + trafficEventList.size());
            navigation.onTrafficEventListChanged(trafficEventList);
        } else {
            HWLog.log("notifyTrafficEventListChanged", "null");
            navigation.onTrafficEventListChanged(null);
        }
    }
}
