package naviapi;

/** The navigation data of a route engine (the engine contract hands it on; no member is read). */
public class NaviData {
    /** The brief of a route. */
    public static class RouteBrief {
    }
}
