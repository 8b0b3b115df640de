package log;

import android.util.Log;

/** Debug log of the message segmenter. */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
