package com.didi.sdk.business.api;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: every level goes to android.util.Log; {@link #f} and {@link #writeFile} also
 * append the line to files/logs/default_main.log.
 */
public final class AppLogger {

    public static final String DEFAULT_TAG = "default";
    public static final String LOG_FILE = "default_main.log";

    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static AppLogger getLogger() {
        return INSTANCE;
    }

    public static AppLogger get() {
        return INSTANCE;
    }

    public static AppLogger l() {
        return INSTANCE;
    }

    public static AppLogger logger() {
        return INSTANCE;
    }

    public static AppLogger instance() {
        return INSTANCE;
    }

    // debug
    public void d(String msg) { print(Log.DEBUG, null, msg, null); }
    public void d(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public void d(String tag, String msg, Throwable tr) { print(Log.DEBUG, tag, msg, tr); }
    public void d(String msg, Throwable tr) { print(Log.DEBUG, null, msg, tr); }
    public void debug(String msg) { print(Log.DEBUG, null, msg, null); }
    public void debug(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public void debug(String tag, String msg, Throwable tr) { print(Log.DEBUG, tag, msg, tr); }

    // info
    public void info(String msg) { print(Log.INFO, null, msg, null); }
    public void info(String msg, Throwable tr) { print(Log.INFO, null, msg, tr); }
    public void info(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public void info(String tag, String msg, Throwable tr) { print(Log.INFO, tag, msg, tr); }
    public void i(String msg) { print(Log.INFO, null, msg, null); }
    public void i(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public void i(String tag, String msg, Throwable tr) { print(Log.INFO, tag, msg, tr); }
    public void i(String msg, Throwable tr) { print(Log.INFO, null, msg, tr); }
    public void log(String msg) { print(Log.INFO, null, msg, null); }
    public void log(String msg, Throwable tr) { print(Log.INFO, null, msg, tr); }
    public void log(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public void log(String tag, String msg, Throwable tr) { print(Log.INFO, tag, msg, tr); }
    public void logTagged(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public void logMessage(String msg) { print(Log.INFO, null, msg, null); }

    // warn
    public void w(String msg) { print(Log.WARN, null, msg, null); }
    public void w(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public void w(String tag, String msg, Throwable tr) { print(Log.WARN, tag, msg, tr); }
    public void w(String msg, Throwable tr) { print(Log.WARN, null, msg, tr); }
    public void warn(String msg) { print(Log.WARN, null, msg, null); }
    public void warn(String msg, Throwable tr) { print(Log.WARN, null, msg, tr); }
    public void warn(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public void warn(String tag, String msg, Throwable tr) { print(Log.WARN, tag, msg, tr); }

    // error
    public void e(String msg) { print(Log.ERROR, null, msg, null); }
    public void e(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public void e(String tag, String msg, Throwable tr) { print(Log.ERROR, tag, msg, tr); }
    public void e(String msg, Throwable tr) { print(Log.ERROR, null, msg, tr); }
    public void error(String msg) { print(Log.ERROR, null, msg, null); }
    public void error(String msg, Throwable tr) { print(Log.ERROR, null, msg, tr); }
    public void error(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public void error(String tag, String msg, Throwable tr) { print(Log.ERROR, tag, msg, tr); }

    public void exception(String tag, String msg, Throwable tr) { print(Log.ERROR, tag, msg, tr); }

    // to logcat and to the log file
    public void f(String msg) { writeFile(null, msg, null); }
    public void f(String tag, String msg) { writeFile(tag, msg, null); }

    public void writeFile(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
        append(tag, msg, tr);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    private static synchronized void append(String tag, String msg, Throwable tr) {
        Context context = AppHub.context();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        // Another writer may create the folder at the same time: check it after mkdirs.
        dir.mkdirs();
        if (!dir.isDirectory()) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, LOG_FILE), true))) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            out.println(time + ' ' + (tag == null ? DEFAULT_TAG : tag) + ": " + msg);
            if (tr != null) {
                tr.printStackTrace(out);
            }
        } catch (Exception e) {
            Log.w(DEFAULT_TAG, "log file write failed", e);
        }
    }
}
