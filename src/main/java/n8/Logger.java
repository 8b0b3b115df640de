package n8;

import android.util.Log;

/**
 * Tagged log calls of the drawing and fence code; each goes to android.util.Log.
 */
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
