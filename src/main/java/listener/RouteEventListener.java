package listener;

/** Hears the route events of the route renderer (the engine contract hands it on; no member is called). */
public interface RouteEventListener {
}
