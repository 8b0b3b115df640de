package routestep;

/** A step of a route (the engine contract hands it on; no member is read). */
public class RouteStep {
}
