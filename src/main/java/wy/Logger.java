package wy;

import android.util.Log;

/** Logs errors of the traffic parsing. */
public final class Logger {
    public static final String TAG = "traffic";

    private Logger() {
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
