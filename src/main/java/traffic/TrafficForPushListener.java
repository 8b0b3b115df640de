package traffic;

/** Hears traffic pushed for the route (the map router view and the route navigator hand it on; no member is called). */
public interface TrafficForPushListener {
}
