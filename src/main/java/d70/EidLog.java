package d70;

import android.util.Log;

import f70.LogListener;

/** The ID-card reader's log: to logcat, and to the listener while one listens. */
public final class EidLog {
    public static final String TAG = "EidReader";
    public static final String DEBUG_TAG = "EidReaderDebug";

    public static volatile boolean listening;
    public static volatile LogListener listener;

    private EidLog() {
    }

    public static void log(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
        LogListener l = listener;
        if (listening && l != null) {
            l.onLog(msg);
        }
    }

    public static void logError(Throwable e) {
        log(String.valueOf(e), TAG);
    }
}
