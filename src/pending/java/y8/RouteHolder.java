package y8;

import route.RouteWrapper;

/**
 * Holds a RouteWrapper by reference; null is accepted.
 */
public class RouteHolder {
    public RouteWrapper route;

    public RouteHolder(RouteWrapper route) {
        this.route = route;
    }

    public RouteWrapper getRoute() {
        return route;
    }
}
