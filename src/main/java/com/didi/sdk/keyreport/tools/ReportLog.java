package com.didi.sdk.keyreport.tools;

import android.util.Log;

import java.util.Locale;

/** The report SDK's log lines, formatted with String.format when arguments are given. */
public final class ReportLog {

    private ReportLog() {
    }

    public static void log(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, format(msg, args), t);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
