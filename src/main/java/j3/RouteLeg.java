package j3;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import route.Route;

/**
 * A route among those shown, as its toll and inner-road markers read it: the toll marker stands at the
 * route's toll position, the inner-road bubble at its inner-road position with its fee percent.
 */
public class RouteLeg {
    public final Route route;

    public RouteLeg(Route route) {
        this.route = route;
    }

    public String getRouteId() { return route.getRouteId(); }

    public LatLng getEndPoint() { return route.tollPos; }

    public LatLng getStartPoint() { return route.innerRoutePos; }

    public String getProgressText() { return route.innerRouteValue; }

    public List<LatLng> getRoutePoints() { return route.points; }
}
