package common;

import android.util.Log;

/** Log lines of the speech audio streams. */
public final class Logger {

    public static final String TAG = "SpeechAudio";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void printError(String msg) {
        Log.e(TAG, msg);
    }
}
