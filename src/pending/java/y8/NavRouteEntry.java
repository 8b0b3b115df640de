package y8;

import com.didi.nav.sdk.common.NavigationAdapter;
import route.RouteWrapper;

/**
 * Pairs a route with its search scene; either may be null, and both fields stay public and
 * mutable.
 */
public class NavRouteEntry {
    public RouteWrapper route;
    public NavigationAdapter.SearchNavigationRouteScene scene;

    public NavRouteEntry(RouteWrapper route, NavigationAdapter.SearchNavigationRouteScene scene) {
        this.route = route;
        this.scene = scene;
    }

    public NavigationAdapter.SearchNavigationRouteScene getScene() {
        return scene;
    }

    public RouteWrapper getRoute() {
        return route;
    }
}
