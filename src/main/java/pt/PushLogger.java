package pt;

import android.util.Log;

/** Log facade of the push dispatch pipeline. */
public final class PushLogger {
    public static final String TAG = "PushDispatcher";

    private PushLogger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
