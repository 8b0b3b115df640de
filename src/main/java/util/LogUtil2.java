package util;

import android.util.Log;

/**
 * The log writer's own debug lines (logcat, tag "logger2"), when that tag's debug level is on
 * ({@code setprop log.tag.logger2 DEBUG}).
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void debug(String msg) {
        if (Log.isLoggable("logger2", Log.DEBUG)) {
            Log.d("logger2", msg);
        }
    }
}
