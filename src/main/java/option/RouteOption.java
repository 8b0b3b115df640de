package option;

/** The options of a route request (the engine contract hands it on; no member is read). */
public class RouteOption {
}
