package routedata;

/** Extra data of a route (the engine contract hands it on; no member is read). */
public class RouteExtra {
}
