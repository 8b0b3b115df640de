package g30;

import android.util.Log;

/** Log of the package download utilities. */
public final class Logger {

    private static final String TAG = "PkgDownload";

    private Logger() {
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
