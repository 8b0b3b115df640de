package d70;

import android.util.Log;

/** Log lines of the eID reader's network steps. */
public final class NetLogger {
    public static final String LOG_TAG = "EidNet";

    private NetLogger() {
    }

    public static void log(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.w(LOG_TAG, "failure", e);
    }
}
