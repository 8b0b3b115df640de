package gx;

import android.util.Log;

/** Log lines of the resource config. */
public class ResConfigLog {
    private static final String TAG = "ResConfig";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
