package navcallback;

/** Hears that the car left the route (handed to the driver navigation; no member is called in the app). */
public interface OffRouteCallback {
}
