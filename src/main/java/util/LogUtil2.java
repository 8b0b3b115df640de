package util;

import android.util.Log;

/**
 * The log writer's own debug lines (logcat, tag "logger2").
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void debug(String msg) {
        Log.d("logger2", msg);
    }
}
