package task;

/** The route tasks of a navigation (the navigation view contract hands it on; no member is read). */
public class RouteTaskManager {
    /** Hears a route task. */
    public interface Callback {
    }
}
