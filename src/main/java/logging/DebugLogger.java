package logging;

/** Debug lines of the security collectors, written through {@link Logger}. */
public final class DebugLogger {

    public static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    public static void info(String msg) {
        Logger.debug(TAG, msg);
    }
}
