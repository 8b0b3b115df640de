package b3;

/** The route core of the navigation engine: the kinds of route data it answers (the engine contract hands it on; no member is read). */
public class RouteCore {
    /** A segment of a route. */
    public static class Segment {
    }

    /** The info of a route segment. */
    public static class RouteSegmentInfo {
    }

    /** The detail of a route. */
    public static class RouteDetail {
    }

    /** The summary of a route. */
    public static class Summary {
    }

    /** The state of a route. */
    public static class RouteState {
    }

    /** The quadrilateral of two crossing lines. */
    public static class Quad {
    }
}
