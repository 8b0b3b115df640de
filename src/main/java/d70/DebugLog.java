package d70;

import android.util.Log;

/** Debug log of the delay (TCP latency) test. */
public final class DebugLog {
    public static final String TAG = "DelayTest";

    private DebugLog() {
    }

    public static void log(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
