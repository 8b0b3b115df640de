package navcallback;

/** Hears the route searches (handed to the driver navigation; no member is called in the app). */
public interface SearchRouteCallback {
}
