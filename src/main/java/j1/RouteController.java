package j1;

/**
 * The route the driver is navigating as the dead-reckoning engine is told of it: the ids of the
 * route's candidates and the current one; each update goes to the engine on its work thread.
 */
public final class RouteController {
    private static final RouteController INSTANCE = new RouteController();

    public volatile long[] routeIds = new long[0];
    public volatile long currentRouteId = -1L;

    private RouteController() {
    }

    public static RouteController getInstance() {
        return INSTANCE;
    }

    public void update(long[] routeIds, long currentRouteId) {
        this.routeIds = routeIds != null ? routeIds.clone() : new long[0];
        this.currentRouteId = currentRouteId;
        new RouteIdUpdate(this, this.routeIds, System.currentTimeMillis()).run();
    }
}
