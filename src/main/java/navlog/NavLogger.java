package navlog;

/** Where the driver navigation writes its log (handed to it; no member is called in the app). */
public interface NavLogger {
}
