package v0;

import android.util.Log;

/** Tagged logging of the driving-recorder network layer. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
