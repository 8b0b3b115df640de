package navcallback;

/** Gives the navigation the latest location (handed to the driver navigation; no member is called in the app). */
public interface LatestLocationListener {
}
