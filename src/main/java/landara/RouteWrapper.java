package landara;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Description: 对外路线规划结果对象
 * <p>
 */
public class RouteWrapper {
    /**
     * May be null; every getter below then returns null, 0 or false instead of throwing.
     */
    public NaviRoute route;

    /**
     * Accepts a null route; no copy is made, so later changes to the route show through.
     */
    public RouteWrapper(NaviRoute route) {
        this.route = route;
    }

    public List<Integer> getIntList() {
        if (route == null)
            return null;
        return route.getIntList();
    }

    public String getRouteName() {
        if (route == null)
            return null;
        return route.getRouteName();
    }

    public List<LatLng> getRoutePoints() {
        if (route == null)
            return null;
        return route.getRoutePoints();
    }

    /**
     * Returns 0 when there is no route, which callers cannot tell apart from a zero-length time.
     */
    public int getTime() {
        if (route == null)
            return 0;
        return route.getTime();
    }

    public int getDistance() {
        if (route == null)
            return 0;
        return route.getDistance();
    }

    public boolean isTolled() {
        if (route == null)
            return false;
        return route.isTolled();
    }

    public List<WayPoint> getWayPoints() {
        if (route == null)
            return null;
        return route.getWayPoints();
    }

    /**
     * Unlike the other getters this returns the raw field, possibly null.
     */
    public NaviRoute getRoute() {
        return route;
    }

    public LatLng getStartPoint() {
        if (route == null)
            return null;
        return route.getStartPoint();
    }

    public com.didi.common.map.model.BaseRoute.SectionBounds[] getRouteBounds() {
        if (route == null)
            return null;
        return route.getRouteBounds();
    }

    public List<LatLng> getMatchedPoints() {
        if (route == null) {
            return null;
        }
        return route.getMatchedPoints();
    }

    public LatLng getEndPoint() {
        if (route == null)
            return null;
        return route.getEndPoint();
    }

    /**
     * The index is passed through unchecked; its range is whatever NaviRoute accepts.
     */
    public int getTimeAt(int wayPointIndex) {
        if (route == null)
            return 0;
        return route.getTimeAt(wayPointIndex);
    }

    public boolean isOverSpeed() {
        if (route == null)
            return false;
        return route.isOverSpeed();
    }

    public String getRouteType() {
        if (route == null)
            return null;
        return route.getRouteType();
    }

    public String getRouteId() {
        if (route == null)
            return null;
        return route.getRouteId();
    }

    public List<String> getTags() {
        if (route == null) {
            return null;
        }
        return route.getTags();
    }
}
