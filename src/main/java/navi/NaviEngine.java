package navi;

/** What a navigation engine answers its callers with (the navigation view contract hands it on; no member is read). */
public class NaviEngine {
    /** Hears a route calculation. */
    public interface CalculateRouteCallback {
    }

    /** Hears a destination change. */
    public interface ChangeDestinationCallback {
    }

    /** Hears a route refresh. */
    public interface RefreshRouteCallback {
    }

    /** Traffic of a route. */
    public static class TrafficInfo {
    }
}
