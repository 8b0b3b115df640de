package route;

/** A segment of a route (a route lists them; no member is read). */
public class RouteSegment {
}
