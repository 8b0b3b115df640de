package pg0;

import android.util.Log;

import logging.LogWriter;

public class SpeechLog {
    public static final String DEFAULT_TAG = "speech";
    public static LogWriter delegate;
    public static int level = 3;
    public static String tag = DEFAULT_TAG;

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        SpeechLog.level = level;
    }

    public static void setTag(String tag) {
        SpeechLog.tag = tag;
    }

    /**
     * Logs when level is at most 6 or the tag is loggable at DEBUG. Verbose messages are sent to
     * delegate.error, so the names and the delegate levels do not line up.
     */
    public static void verbose(String message) {
        if (level <= 6 || Log.isLoggable(tag, android.util.Log.DEBUG)) {
            logVerboseLine(tag + "|" + getSuffix(), message);
        }
    }


    public static void debug(String message) {
        if (level <= 5 || Log.isLoggable(tag, android.util.Log.DEBUG)) {
            logDebugLine(tag + "|" + getSuffix(), message);
        }
    }

    /**
     * This fires only at level 3 or below (or when DEBUG is loggable) and forwards to
     * delegate.debug.
     */
    public static void info(String message) {
        if (level <= 3 || Log.isLoggable(tag, android.util.Log.DEBUG)) {
            printError(tag + "|" + getSuffix(), message);
        }
    }

    /**
     * This fires at level 4 or below and forwards to delegate.info.
     */
    public static void warn(String message) {
        if (level <= 4 || Log.isLoggable(tag, android.util.Log.DEBUG)) {
            logWarnLine(tag + "|" + getSuffix(), message);
        }
    }

    static {
        // The delegate is set once, when the class loads, and all output goes through it.
        delegate = com.didi.sdk.logging.NamedLoggerFactory.getModuleLogger("logback", DEFAULT_TAG);
    }

    public static String getSuffix() {
        return "";
    }

    public static void logVerboseLine(String tag, String msg) {
        delegate.error(tag + "\t" + msg);
    }

    public static void logDebugLine(String tag, String msg) {
        delegate.warn(tag + "\t" + msg);
    }

    public static void logWarnLine(String tag, String msg) {
        delegate.info(tag + "\t" + msg);
    }

    public static void printError(String tag, String msg) {
        delegate.debug(tag + "\t" + msg);
    }
}
