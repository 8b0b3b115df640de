package pg0;

import android.util.Log;

/** Logging of the speech engine's workers, through android.util.Log. */
public final class LogUtil {
    private static final String TAG = "SpeechEngine";

    private LogUtil() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
