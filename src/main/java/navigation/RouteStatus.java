package navigation;

/** The statuses a route or a stretch of it is in. */
public final class RouteStatus {
    private RouteStatus() {
    }

    /** A route's status (answered by routes; no value is read in the app). */
    public enum Status {
    }
}
