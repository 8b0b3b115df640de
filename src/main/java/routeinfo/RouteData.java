package routeinfo;

/** The data of a route (the navigation view contract hands it on; no member is read). */
public class RouteData {
}
