package h0;

/** A way point of a route (routes list them; no member is read). */
public class WayPoint {
}
