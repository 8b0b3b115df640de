package c30;

import android.util.Log;

import config.LogConfig;
import config.LogListenerHolder;

/**
 * logger
 */
public class MasLogger {

    /**
     * Each level goes to the listener, then to logcat only when printing is enabled; returns 0
     * when logcat is skipped.
     */
    public static int error(String message) {
        printLog(Log.ERROR, message, null);
        return (LogConfig.LOG_PRINT)? Log.e("massdk", message) : 0;
    }

    public static int error(String detailMessage, Throwable throwable) {
        printLog(Log.ERROR, detailMessage, throwable);
        return (LogConfig.LOG_PRINT)? Log.e("massdk", detailMessage, throwable) : 0;
    }

    public static int warn(String message) {
        printLog(Log.WARN, message, null);
        return (LogConfig.LOG_PRINT)? Log.w("massdk", message) : 0;
    }

    public static int warn(String detailMessage, Throwable th) {
        printLog(Log.WARN, detailMessage, th);
        return (LogConfig.LOG_PRINT)? Log.w("massdk", detailMessage, th) : 0;
    }

    public static int info(String message) {
        printLog(Log.INFO, message, null);
        return (LogConfig.LOG_PRINT)? Log.i("massdk", message) : 0;
    }

    public static int info(String detailMessage, Throwable th) {
        printLog(Log.INFO, detailMessage, th);
        return (LogConfig.LOG_PRINT)? Log.i("massdk", detailMessage, th) : 0;
    }

    public static int debug(String message) {
        printLog(Log.DEBUG, message, null);
        return (LogConfig.LOG_PRINT)? Log.d("massdk", message) : 0;
    }

    public static int debug(String detailMessage, Throwable th) {
        printLog(Log.DEBUG, detailMessage, th);
        return (LogConfig.LOG_PRINT)? Log.d("massdk", detailMessage, th) : 0;
    }

    public static int verbose(String message) {
        printLog(Log.VERBOSE, message, null);
        // Verbose output to logcat is gated by the trace switch rather than the print switch.
        return (LogConfig.SWITCH_PRINT_TRACE_LOG)? Log.v("massdk", message) : 0;
    }

    public static int verbose(String detailMessage, Throwable th) {
        printLog(Log.VERBOSE, detailMessage, th);
        return (LogConfig.SWITCH_PRINT_TRACE_LOG)? Log.v("massdk", detailMessage, th) : 0;
    }

    public static int printLong(String message) {
        printLog(Log.DEBUG, message, null);
        // walks the message in chunks of 3000 chars; the chunks are not output
        int end;
        // Each pass moves start forward by up to 3000 chars until the message is covered.
        for (int start = 0; start < message.length(); start = end) {
            end = start + 3000;
            if (end > message.length()) {
                message.substring(start);
            } else {
                message.substring(start, end);
            }
        }
        return 0;
    }

    public static void printLog(int priority, String message, Throwable e) {
        if (LogListenerHolder.iPrintLogListener != null) {
            // Levels below INFO reach the listener only when trace logging is switched on.
            if (LogConfig.SWITCH_PRINT_TRACE_LOG ||  priority >= Log.INFO) {
                LogListenerHolder.iPrintLogListener.printLog(priority, message, e);
            }
        }
    }
}
