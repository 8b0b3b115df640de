package navigation;

/** Hears changes of a route (set on a route; no member is called). */
public interface RouteListener {
}
