package util;

import android.util.Log;

/** Static log facade of the recorder/router modules; writes to android.util.Log while enabled. */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static volatile boolean sEnabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void log(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String msg, Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, msg, t);
    }

    /** Joins the parts into one line under the tag. */
    public static void logParts(String tag, String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                sb.append(p);
            }
        }
        print(Log.INFO, tag, sb.toString(), null);
    }

    private static void print(int priority, String tag, String msg, Throwable t) {
        if (!sEnabled) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
