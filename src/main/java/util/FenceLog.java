package util;

import android.util.Log;

/** Log lines of the boarding-area overlay. */
public final class FenceLog {

    private FenceLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
