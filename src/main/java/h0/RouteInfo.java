package h0;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Read-only view of one route; getTimeAt takes an index whose valid range the implementation sets.
 */
public interface RouteInfo {
    int getDistance();

    int getTime();

    int getTimeAt(int index);

    String getRouteId();

    List<LatLng> getRoutePoints();

    String getRouteName();

    String getLabel();

    boolean isTollRoad();

    boolean isHighway();

    LatLng getStartPoint();

    LatLng getEndPoint();

    List<Integer> getTrafficStates();

    /**
     * Uses the map library's own pass type enum.
     */
    com.didi.common.map.model.RouteModel.PassType[] getPassTypes();

    List<WayPoint> getWayPoints();

    List<LatLng> getMatchedPoints();

    List<String> getRoadNames();
}
