package y9;

/** Where the matched point lies on the route (the engine contract hands it on; no member is read). */
public class RouteMatchInfo {
}
