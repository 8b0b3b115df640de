package util;

import android.util.Log;

/** Where caught exceptions that a caller can't act on are logged. */
public final class ExceptionHandler {
    public static final String TAG = "ExceptionHandler";

    private ExceptionHandler() {
    }

    public static void catchException(Throwable t) {
        if (t != null) {
            Log.w(TAG, t);
        }
    }
}
