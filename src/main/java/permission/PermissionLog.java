package permission;

import android.util.Log;

import androidx.annotation.NonNull;

import logger.Logger;

/**
 * Log管理 logTag必须是String类型
 */
public class PermissionLog {

    /**
     * Not read anywhere in this class; only logEnabled and stackTraceEnabled change what happens
     * here.
     */
    public static final boolean DEBUG = false;

    /**
     * Gates only the sdkInfo, sdkWarn and sdkDebug methods; the plain level methods ignore it.
     */
    public static boolean logEnabled = true;

    public static String TAG = "Permission_log";

    /**
     * Gates the single-argument level methods and printStackTrace; when false they do nothing.
     */
    public static boolean stackTraceEnabled = false;

    /**
     * 设置日志输出控制
     *
     * @param enabled 是否能够输出
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setTag(String tag) {
        PermissionLog.TAG = tag;
    }

    public static void setStackTraceEnabled(boolean enable) {
        stackTraceEnabled = enable;
    }


    public static void wtf(String msg) {
        printWithTag(Log.ERROR, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void errorWithException(String tag, String msg, Throwable e) {
        // Message and stack trace are joined with a newline, but the result is passed at DEBUG
        // priority, not ERROR.
        String m = msg + "\n" + Log.getStackTraceString(e);
        println(Log.DEBUG, tag, m);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        printWithTag(Log.DEBUG, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void warn(String msg) {
        printWithTag(Log.WARN, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        printWithTag(Log.INFO, msg);
    }

    public static void verbose(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void verbose(String msg) {
        printWithTag(Log.VERBOSE, msg);
    }

    /**
     * Every tag-taking level method ends here, and this body has no statements, so those calls
     * have no effect.
     */
    public static void println(int priority, @NonNull String tag, String msg) {
        // 不做实际输出
    }

    /**
     * Uses the shared TAG, so setTag changes the tag for all later calls from every thread.
     */
    public static void printWithTag(int priority, String msg) {
        if (stackTraceEnabled) {
            println(priority, TAG, msg);
        }
    }

    /**
     * 特殊打印日志的方式，格式化打印
     */
    public static void sdkInfo(String msg) {
        if (!logEnabled) {
            return;
        }
        com.didi.sdk.logging.LoggerFactory.getLogger(TAG).info("%s", msg);
    }

    /**
     * 特殊打印日志的方式，格式化打印
     */
    public static void sdkWarn(String msg) {
        if (!logEnabled) {
            return;
        }
        // The logger is fetched before println, so the local println call and the logger call both
        // see the same TAG.
        Logger sdkLog = com.didi.sdk.logging.LoggerFactory.getLogger(TAG);
        println(Log.WARN, TAG, msg);
        sdkLog.warn("%s", msg);
    }

    /**
     * 特殊打印日志的方式，格式化打印
     */
    public static void sdkDebug(String msg) {
        if (!logEnabled) {
            return;
        }
        com.didi.sdk.logging.LoggerFactory.getLogger(TAG).debug("%s", msg);
    }

    /**
     * 把栈信息打出来
     */
    public static void printStackTrace() {
        if (!stackTraceEnabled) {
            return;
        }
        // The throwable is created only for its stack and is never thrown.
        new Throwable("Don't panic, just print the stack trace.").printStackTrace();
    }
}
