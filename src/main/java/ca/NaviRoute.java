package ca;

/**
 * A route the navigation guides on, known by the id the route service gave it.
 */
public class NaviRoute {
    public String routeId;

    public NaviRoute(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }
}
