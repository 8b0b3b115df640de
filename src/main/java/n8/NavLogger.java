package n8;

import android.util.Log;

/** Logging of the navigation screens, through android.util.Log under one tag prefix. */
public final class NavLogger {
    private static final String PREFIX = "Nav_";

    private NavLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }
}
