package utils;

import android.util.Log;

/** Log lines of the speech resource download. */
public class SpeechLogger {
    private static final String TAG = "SpeechRes";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
