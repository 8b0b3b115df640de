package navdata;

/** Raw result of a secondary route request (RouteSearcher.SecondaryRouteCallback); no member is read yet. */
public class RouteResult {
}
