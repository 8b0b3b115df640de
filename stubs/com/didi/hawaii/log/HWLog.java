// Stand-in for the map/navigation engine's log: writes to android.util.Log under the caller's tag.
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {
    private HWLog() {
    }

    private static volatile logging.NavigationLogger logger;

    /** Every later log(tag, msg) line also goes to this logger (null stops it). */
    public static void setLogger(logging.NavigationLogger l) {
        logger = l;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        logging.NavigationLogger l = logger;
        if (l != null) l.log(tag, msg);
    }

    /** Level 1 is info; higher levels are warnings. */
    public static void log(int level, String tag, String msg) {
        if (level > 1) Log.w(tag, String.valueOf(msg));
        else Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(int level, String tag, String msg) {
        log(level, tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Engine-internal trace line. */
    public static void trace(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
