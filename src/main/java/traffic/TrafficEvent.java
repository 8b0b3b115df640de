package traffic;

/** A traffic event on the route (the navigation view contract hands it on; no member is read). */
public class TrafficEvent {
}
