package navcallback;

/** Hears the navigation's events (handed to the driver navigation; no member is called in the app). */
public interface NaviCallback {
}
