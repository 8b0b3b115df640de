package v0;

import android.util.Log;

/** Logging of the driving recorder's network layer, through android.util.Log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
