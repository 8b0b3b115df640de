package log;

import android.util.Log;

/** Navigation log lines. */
public final class NavLog {

    private NavLog() {
    }

    public static void info(String tag, String msg) {
        Logger.print(Log.INFO, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        Logger.print(Log.ERROR, tag, msg, null);
    }
}
