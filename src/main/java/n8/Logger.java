package n8;

import android.util.Log;

/** Logging of the map-router screens (fences, markers, progress), through android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
