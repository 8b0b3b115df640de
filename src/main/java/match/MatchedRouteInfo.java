package match;

/** A location matched to the route (the engine contract hands it on; no member is read). */
public class MatchedRouteInfo {
}
