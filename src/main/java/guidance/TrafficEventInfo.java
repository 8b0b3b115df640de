package guidance;

/** A traffic event on the route as the navigation reports it (passed to listeners; no member is read). */
public class TrafficEventInfo {
}
