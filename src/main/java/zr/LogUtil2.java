package zr;

import android.util.Log;

/** The logging SDK's own diagnostic lines. */
public final class LogUtil2 {
    public static final String TAG = "logging";

    private LogUtil2() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
