package maplog;

import android.text.TextUtils;

import java.io.File;

import rr.SdkLogger;

/**
 * Static front end using priorities 2 (verbose) to 6 (error). Only 4 to 6 reach the logger, and
 * every exception inside is swallowed.
 */
public class DidiMapLogger {

    public DidiMapLogger() {
    }

    public static final String TAG = "DidiMapBaMaiLog";
    /**
     * Replaced by a TrackFileLogger once setLogDir gets an existing directory.
     */
    public static SdkLogger logger = com.didi.sdk.logging.NamedLoggerFactory.getLogger(TAG);

    /**
     * Whether messages of level info and above are passed on to the logger.
     */
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        DidiMapLogger.enabled = enabled;
    }

    /**
     * If set, the message is formatted before the level check and reused for the logger; nothing is printed.
     */
    public static boolean isLogToConsoleEnabled = false;

    /**
     * Levels 3 and 2 fall below the cutoff of 4, so debug and verbose never reach the logger.
     */
    public static void debug(String tag, String format, Object... objArr) {
        logSafely(3, null, tag, format, objArr);
    }

    public static void info(String tag, String format, Object... objArr) {
        logSafely(4, null, tag, format, objArr);
    }

    public static void verbose(String tag, String format, Object... objArr) {
        logSafely(2, null, tag, format, objArr);
    }

    public static void warn(String tag, String format, Object... objArr) {
        logSafely(5, null, tag, format, objArr);
    }

    public static void error(String tag, String format, Object... objArr) {
        logSafely(6, null, tag, format, objArr);
    }

    /**
     * Sets the isLogToConsoleEnabled flag
     *
     * @param isEnabled new value of the flag
     */
    public static void setConsoleLogging(boolean isEnabled) {
        isLogToConsoleEnabled = isEnabled;
    }

    /**
     * Log an warning error
     *
     * @param tag TAG, the prefix of log
     * @param th  The throwable to log
     */
    public static void warn(String tag, Throwable th) {
        logSafely(5, th, tag, null);
    }

    /**
     * Log an error
     *
     * @param tag TAG, the prefix of log
     * @param th  The error to log
     */
    public static void error(String tag, Throwable th) {
        logSafely(6, th, tag, null);
    }

    public static class LogContext {
        public String prefix;
        public String location;

        public LogContext() {
            this.prefix = "";
            this.location = "";
        }

        public LogContext(String prefix, String location) {
            this.prefix = prefix;
            this.location = location;
        }

        public static String getPrefix(LogContext c) {
            return c.prefix;
        }

        public static String getLocation(LogContext c) {
            return c.location;
        }

        public static String setPrefix(LogContext c, String prefix) {
            c.prefix = prefix;
            return prefix;
        }

        public static String setLocation(LogContext c, String location) {
            c.location = location;
            return location;
        }
    }

    /**
     * Prefix is the caller's file name up to its first dot, else its simple class name; a
     * non-empty prefix argument overrides it but keeps the location. "MapView.java" gives prefix
     * "MapView" and location " (MapView.java:42) ".
     */
    public static LogContext buildContext(String prefix) {
        LogContext c = new LogContext();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // the caller is taken from a fixed stack depth
        if (stackTrace != null && stackTrace.length > 5) {
            // The frame index is fixed, so adding or removing a call between the caller and here
            // changes which frame is picked.
            StackTraceElement stackTraceElement = stackTrace[5];
            String className = stackTraceElement.getClassName();
            if (!TextUtils.isEmpty(className)) {
                String fileName = stackTraceElement.getFileName();

                String fileStem = "";
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    fileStem = fileName.substring(0, fileName.indexOf("."));
                }
                LogContext.setPrefix(c,
                        TextUtils.isEmpty(fileStem) ? className.substring(className.lastIndexOf(".") + 1, className.length()) : fileStem);
                LogContext.setLocation(c, " (" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ") ");
            }
        }
        if (!TextUtils.isEmpty(prefix)) {
            LogContext.setPrefix(c, prefix);
        }
        return c;
    }

    /**
     * A bad format string or logger failure is swallowed here, so the message is lost instead of
     * thrown to the caller.
     */
    public static void logSafely(int level, Throwable th, String tag, String format, Object... objArr) {
        try {
            writeLog(level, th, tag, format, objArr);
        } catch (Exception ignored) {

        }
    }

    /**
     * Switches to a file logger writing into the given directory, if it exists.
     *
     * @param dir directory for the log files
     */
    public static void setLogDir(File dir) {
        // A null, missing or non-directory path leaves the current logger unchanged.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            logger = new TrackFileLogger(dir);
        }
    }

    /**
     * Log an warning info
     *
     * @param th The throwable to log
     */
    public static void warn(Throwable th) {
        logSafely(5, th, null, null);
    }

    /**
     * Log an error
     *
     * @param th Exception
     */
    public static void error(Throwable th) {
        logSafely(6, th, null, null);
    }

    /**
     * Log an error
     *
     * @param tag TAG, the prefix of log
     * @param th  THe error to log
     * @param format format of the message
     * @param objArr format arguments
     */
    public static void error(String tag, Throwable th, String format, Object... objArr) {
        logSafely(6, th, tag, format, objArr);
    }

    /**
     * Nothing is logged without either a message or a throwable. The prefix is tag as given and
     * the location stays empty.
     */
    public static void writeLog(int level, Throwable th, String tag, String messageFormat, Object... objArr) {
        String message = null;
        if (TextUtils.isEmpty(messageFormat) && th == null) {
            return;
        }
        LogContext context = new LogContext(tag, "");
        // This formats even for levels dropped below, so a bad format fails here for debug calls
        // too.
        if (isLogToConsoleEnabled) {
            if (TextUtils.isEmpty(messageFormat)) {
                message = "";
            } else {
                message = String.format(messageFormat, objArr);
            }
            StringBuffer append = new StringBuffer().append(LogContext.getPrefix(context)).append(" ").append(message).append(" ").append(LogContext.getLocation(context));
            TextUtils.isEmpty(append.toString());
        }
        if (!enabled || level < 4) {
            return;
        }
        // Reuses the text formatted above, else formats now. A throwable-only call gets an empty
        // text.
        String format = message == null ? TextUtils.isEmpty(messageFormat) ? "" : String.format(messageFormat, objArr) : message;
        switch (level) {
            case 4:
                // A null tag arrives as the prefix and formats as the text "null".
                logger.infoArgs("%s %s", LogContext.getPrefix(context), format);
                return;
            case 5:
                if (th == null) {
                    logger.warnArgs("%s %s", LogContext.getPrefix(context), format);
                    return;
                } else {
                    // With a throwable the line is formatted here, and the throwable is passed
                    // alongside.
                    logger.warnThrowable(String.format("%s %s", LogContext.getPrefix(context), format), th);
                    return;
                }
            case 6:
                if (th == null) {
                    logger.errorArgs("%s %s", LogContext.getPrefix(context), format);
                    return;
                } else {
                    logger.errorThrowable(String.format("%s %s", LogContext.getPrefix(context), format), th);
                    return;
                }
            default:
                return;
        }
    }
}
