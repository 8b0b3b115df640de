package navcore;

/** The guidance data of the navigation core (the engine contract hands it on; no member is read). */
public class GuidanceData {
    /** Distances of the route. */
    public static class DistanceInfo {
    }

    /** A link of the route. */
    public static class Link {
    }

    /** A match result. */
    public static class MatchResult {
    }

    /** The detail of a route. */
    public static class RouteDetail {
    }

    /** The state of a route. */
    public static class RouteState {
    }

    /** A segment. */
    public static class Segment {
    }
}
