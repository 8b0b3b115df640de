package valrilin;

import android.text.TextUtils;

import java.io.File;

import logging.Logger;

/**
 * Levels follow android.util.Log numbering: 2 verbose, 3 debug, 4 info, 5 warn, 6 error.
 */
public class PoiLogger {

    public static final String TAG = "PoiBaseSDK";
    public static boolean DEBUG = false;
    public static Logger logger = com.didi.sdk.logging.NamedLoggerFactory.getLogger(TAG);
    public static boolean enabled;

    static {
        // Logging starts on; PoiLog's static block then overwrites this with the remote switch.
        enabled = true;
    }

    public static class LogRecord {

        public String tag;
        public String message;

        public LogRecord() {
            this.tag = "";
            this.message = "";
        }

        public LogRecord(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }

        public static String setTag(LogRecord logRecord, String tag) {
            logRecord.tag = tag;
            return tag;
        }

        public static String getTag(LogRecord logRecord) {
            return logRecord.tag;
        }

        public static String getMessage(LogRecord logRecord) {
            return logRecord.message;
        }

        public static String setMessage(LogRecord logRecord, String message) {
            logRecord.message = message;
            return message;
        }
    }


    /**
     * A missing or non-directory path keeps the current logger instead of failing.
     */
    public static void setFileLogger(File baseDir) {
        if (baseDir != null && baseDir.exists() && baseDir.isDirectory()) {
            logger = new FileLogger(baseDir);
        }
    }

    public static void setEnabled(boolean enabled) {
        PoiLogger.enabled = enabled;
    }

    public static void setDebugMode(boolean debugMode) {
        DEBUG = debugMode;
    }

    public static void error(String tag, String format, Object... args) {
        logSafely(6, null, tag, format, args);
    }

    public static void errorWithThrowableFormatted(String tag, Throwable throwable, String format, Object... args) {
        logSafely(6, throwable, tag, format, args);
    }

    public static void errorThrowable(Throwable throwable) {
        logSafely(6, throwable, null, null, new Object[0]);
    }

    public static void errorWithThrowable(String tag, Throwable throwable) {
        logSafely(6, throwable, tag, null, new Object[0]);
    }

    public static void warn(String tag, String format, Object... args) {
        logSafely(5, null, tag, format, args);
    }

    public static void warnWithThrowable(String tag, Throwable throwable) {
        logSafely(5, throwable, tag, null, new Object[0]);
    }

    public static void warnThrowable(Throwable throwable) {
        logSafely(5, throwable, null, null, new Object[0]);
    }

    public static void info(String tag, String format, Object... args) {
        logSafely(4, null, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        logSafely(3, null, tag, format, args);
    }

    /**
     * Any exception during formatting or writing is swallowed so logging never breaks the caller,
     * including a bad format string or arguments.
     */
    public static void logSafely(int level, Throwable throwable, String tag, String format, Object... args) {
        try {
            logImpl(level, throwable, tag, format, args);
        } catch (Exception e) {
        }
    }

    public static void verbose(String tag, String format, Object... args) {
        logSafely(2, null, tag, format, args);
    }


    /**
     * Nothing is logged when there is neither a message nor a throwable.
     */
    public static void logImpl(int level, Throwable throwable, String tag, String format, Object... args) {
        if (TextUtils.isEmpty(format) && throwable == null) {
            return;
        }
        String longMsg = null;
        LogRecord logRecord = new LogRecord(tag, "");
        // In debug mode the message is formatted early, so the later branch reuses it instead of
        // formatting twice.
        if (DEBUG) {
            if (TextUtils.isEmpty(format)) {
                longMsg = "";
            } else {
                longMsg = String.format(format, args);
            }

            String stamp = new StringBuffer()
                    .append(LogRecord.getTag(logRecord))
                    .append(" ")
                    .append(longMsg)
                    .append(" ")
                    .append(LogRecord.getMessage(logRecord))
                    .toString();
            // The result is discarded; the stamp only has the effect of being built.
            TextUtils.isEmpty(stamp);
        }

        if (enabled) {
            switch (level) {
                // Verbose and debug are never forwarded to the logger, only info and above.
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                case 5:
                case 6:
                    // Formatting is lazy here, so with DEBUG off a bad format only fails once a
                    // level of 4 or more is reached.
                    if (null == longMsg) {
                        if (!TextUtils.isEmpty(format)) {
                            longMsg = String.format(format, args);
                        } else {
                            longMsg = "";
                        }
                    }
                    switch (level) {
                        case 4:
                            logger.info(String.format("%s %s", LogRecord.getTag(logRecord), longMsg));
                            break;
                        case 5:
                            if (throwable == null) {
                                logger.warn("%s %s", LogRecord.getTag(logRecord), longMsg);
                                break;
                            }
                            // With a throwable the message is preformatted, because the throwable
                            // overloads take a finished string.
                            logger.warnWithThrowable(String.format("%s %s", LogRecord.getTag(logRecord), longMsg), throwable);
                            break;
                        case 6:
                            if (throwable == null) {
                                logger.error("%s %s", LogRecord.getTag(logRecord), longMsg);
                                break;
                            }

                            logger.errorWithThrowable(String.format("%s %s", LogRecord.getTag(logRecord), longMsg), throwable);
                            break;
                        default:
                            break;
                    }
                // Falls through from the inner switch on purpose; it only breaks out.
                default:
                    break;
            }

        }
    }

    /**
     * Tag and position come from a fixed stack depth of 5, so calling this from another depth
     * picks the wrong frame.
     */
    public static LogRecord createRecord(String tag) {
        LogRecord logRecord = new LogRecord();
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        if (null != stackTraceElement) {
            // tag and source position are taken from a fixed stack depth
            if (stackTraceElement.length > 5) {
                StackTraceElement ste = stackTraceElement[5];
                String clsName = ste.getClassName();
                if (!TextUtils.isEmpty(clsName)) {
                    String fileName = ste.getFileName();
                    if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
                        fileName = "";
                    } else {
                        // The extension is cut at the first dot, so "Foo.java" gives "Foo".
                        fileName = fileName.substring(0, fileName.indexOf("."));
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        // Without a usable file name, the simple class name serves as the tag.
                        fileName = clsName.substring(clsName.lastIndexOf(".") + 1, clsName.length());
                    }

                    LogRecord.setTag(logRecord, fileName);
                    LogRecord.setMessage(logRecord, " (" + ste.getFileName() + ":" + ste.getLineNumber() + ") ");
                }
            }
        }
        // An explicit non-empty tag overrides the one derived from the stack.
        if (!TextUtils.isEmpty(tag)) {
            LogRecord.setTag(logRecord, tag);
        }

        return logRecord;
    }


}
