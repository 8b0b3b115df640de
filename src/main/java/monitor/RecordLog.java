package monitor;

import android.util.Log;

/** Log lines of the trip recorder. */
public final class RecordLog {

    public static final String TAG = "RecordLog";

    private RecordLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String tag, String... parts) {
        StringBuilder builder = new StringBuilder(tag);
        for (String part : parts) {
            builder.append(part);
        }
        Log.i(TAG, builder.toString());
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
