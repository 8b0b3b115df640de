package com.didi.trackupload.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.logging.LoggerFactory;

import java.io.File;

import logging.Logger;

public class TrackLogger {
    public static final String TAG = "TrackSDK";
    public static final String MODULE_NAME = "tracksdk";
    /**
     * Fixed at class load; when true, setLogDirectory never replaces the module logger.
     */
    public static final boolean useSdkLogger = TrackUtils.hasLoggingSdk();

    public static Logger logger;
    public static boolean verbose = false;
    public static boolean enabled = true;

    static {
        // Any Throwable here, including class-loading errors, leaves logger null, and write then
        // drops every message silently.
        try {
            logger = useSdkLogger
                    ? LoggerFactory.getModuleLogger(TAG, MODULE_NAME)
                    : LoggerFactory.getLogger(TAG);
        } catch (Throwable e){
            logger = null;
        }
    }

    public static void setVerbose(boolean verbose) {
        TrackLogger.verbose = verbose;
    }

    public static void setEnabled(boolean enabled) {
        TrackLogger.enabled = enabled;
    }

    /**
     * Ignored when the dir is null, missing or not a directory, keeping the current logger.
     */
    public static void setLogDirectory(File dir) {
        if (useSdkLogger) {
            return;
        }
        if (dir != null && dir.exists() && dir.isDirectory()) {
            logger = new FileLogger(dir);
        }
    }

    public static LogEntry buildEntry(String tag) {
        LogEntry entry = new LogEntry();

        // Index 5 assumes a fixed call depth between the original caller and this method; calling
        // it through a different number of wrappers picks the wrong frame.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 5) {
            StackTraceElement targetElement = stackTrace[5];
            String className = targetElement.getClassName();
            if (!TextUtils.isEmpty(className)) {
                String fileName = targetElement.getFileName();
                String simpleName = "";
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    simpleName = fileName.substring(0, fileName.indexOf("."));
                }
                // The file name without its extension is preferred; otherwise the text after the
                // last dot of the class name is used, e.g. "a.b.Foo" gives "Foo".
                LogEntry.setTag(entry, TextUtils.isEmpty(simpleName)
                        ? className.substring(className.lastIndexOf(".") + 1, className.length())
                        : simpleName);
                LogEntry.setLocation(entry, " (" + targetElement.getFileName() + ":" + targetElement.getLineNumber() + ") "
                );
            }
        }

        // A non-empty explicit tag always overrides the tag taken from the stack.
        if (!TextUtils.isEmpty(tag)) {
            LogEntry.setTag(entry, tag);
        }

        return entry;
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, null, tag, message);
    }

    public static void v(String tag, String message) {
        log(Log.VERBOSE, null, tag, message);
    }

    public static void i(String tag, String message) {
        log(Log.INFO, null, tag, message);
    }

    public static void warn(Throwable throwable) {
        log(Log.WARN, throwable, null, null);
    }

    public static void warn(String tag, Throwable throwable) {
        log(Log.WARN, throwable, tag, null);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, null, tag, message);
    }

    public static void error(Throwable throwable) {
        log(Log.ERROR, throwable, null, null);
    }

    public static void error(String tag, Throwable throwable) {
        log(Log.ERROR, throwable, tag, null);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, null, tag, message);
    }

    public static void error(String tag, Throwable throwable, String message) {
        log(Log.ERROR, throwable, tag, message);
    }

    /**
     * Exceptions from writing are swallowed so logging never breaks the caller; Errors still
     * propagate.
     */
    public static void log(int priority, Throwable throwable, String tag, String message) {
        try {
            write(priority, throwable, tag, message);
        } catch (Exception ignored){}
    }

    public static void write(int priority, Throwable throwable, String tag, String message) {
        // A call with neither message nor throwable is dropped; a throwable alone is logged with
        // an empty message.
        if (TextUtils.isEmpty(message) && throwable == null) {
            return;
        }
        if (message == null) {
            message = "";
        }

        // DEBUG and VERBOSE are always dropped here regardless of the verbose flag, so d and v
        // never reach the logger.
        if (!enabled || priority < Log.INFO) {
            return;
        }

        if (logger == null) {
            return;
        }

        // A null tag is printed as "null".
        String displayMessage = tag + " " + message;
        if (priority == Log.INFO) {
            logger.info(displayMessage);
        } else if (priority == Log.WARN) {
            if (throwable == null) {
                logger.warn(displayMessage);
            } else {
                logger.warn(displayMessage, throwable);
            }
        } else if (priority == Log.ERROR) {
            if (throwable == null) {
                logger.error(displayMessage);
            } else {
                logger.error(displayMessage, throwable);
            }

        }
    }

    public static class LogEntry {
        public String location = "";
        public String tag = "";

        public LogEntry() {

        }

        public LogEntry(String tag, String location) {
            this.tag = tag;
            this.location = location;
        }

        public static String setLocation(LogEntry entry, String location) {
            entry.location = location;
            return location;
        }

        public static String setTag(LogEntry entry, String tag) {
            entry.tag = tag;
            return tag;
        }
    }

}
