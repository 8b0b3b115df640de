package landara;

import com.didi.common.map.model.LatLng;

import java.util.List;

/** A planned route as the navigation SDK hands it out (RouteWrapper reads it null-safely). */
public interface NaviRoute {
    List<Integer> getIntList();

    String getRouteName();

    List<LatLng> getRoutePoints();

    /** Seconds. */
    int getTime();

    /** Metres. */
    int getDistance();

    boolean isTolled();

    List<WayPoint> getWayPoints();

    LatLng getStartPoint();

    com.didi.common.map.model.BaseRoute.SectionBounds[] getRouteBounds();

    List<LatLng> getMatchedPoints();

    LatLng getEndPoint();

    int getTimeAt(int wayPointIndex);

    boolean isOverSpeed();

    String getRouteType();

    String getRouteId();

    List<String> getTags();
}
