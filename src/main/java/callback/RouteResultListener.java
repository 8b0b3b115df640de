package callback;

/** Hears the result of a route search of the route navigator (the engine contract hands it on; no member is called). */
public interface RouteResultListener {
}
