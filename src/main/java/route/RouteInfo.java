package route;

/** The info of a route (the navigation view contract hands it on; no member is read). */
public class RouteInfo {
}
