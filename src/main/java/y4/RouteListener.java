package y4;

/**
 * Route type codes passed as routeType in onRoute.
 */
public interface RouteListener {
    int Type_Personal = 1;
    int Type_Dynamic = 2;

    void onRoute(int routeType, String routeId);
}
