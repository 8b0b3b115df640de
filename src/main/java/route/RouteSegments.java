package route;

/** The signal segments of a route (passed to listeners; no member is read). */
public class RouteSegments {
}
