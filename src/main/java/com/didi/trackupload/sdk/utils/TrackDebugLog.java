package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.BuildConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrackDebugLog {
    public interface LogSink {
        void append(CharSequence s);
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SimpleDateFormat is not thread-safe; writeToSink formats on the calling thread, so
     * concurrent callers share this instance.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());

    static {
        // Runs on first use of this class and resets the shared TrackLogger flags, overwriting any
        // earlier setEnabled(false).
        TrackLogger.setVerbose(BuildConfig.DEBUG);
        TrackLogger.setEnabled(true);
    }

    public static LogSink sink;

    /**
     * Outside debug builds the sink stays null, so UI output is off in release.
     */
    public static void setSink(LogSink s) {
        if (BuildConfig.DEBUG) {
            sink = s;
        }
    }

    public static LogSink getSink() {
        return sink;
    }

    public static void setLogDirectory(File dir) {
        TrackLogger.setLogDirectory(dir);
    }

    //  -------------------------------------- delegation to logger -------------------------------------------------
    public static void d(String tag, String message, boolean showOnUi) {
        TrackLogger.d(tag, message);
        if (showOnUi) {
            writeToSink(tag, message);
        }
    }

    public static void d(String tag, String message) {
        d(tag, message, false);
    }

    public static void info(String tag, String message, boolean showOnUi) {
        TrackLogger.i(tag, message);
        if (showOnUi) {
            writeToSink(tag, message);
        }
    }

    public static void info(String tag, String message) {
        info(tag, message, false);
    }

    public static void verbose(String tag, String message, boolean showOnUi) {
        TrackLogger.v(tag, message);
        if (showOnUi) {
            writeToSink(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        verbose(tag, message, false);
    }

    public static void warn(String tag, String message, boolean showOnUi) {
        TrackLogger.warn(tag, message);
        if (showOnUi) {
            writeToSink(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        warn(tag, message, false);
    }

    public static void error(String tag, String message, boolean showOnUi) {
        TrackLogger.error(tag, message);
        if (showOnUi) {
            writeToSink(tag, message);
        }
    }

    public static void error(String tag, String message) {
        error(tag, message, false);
    }

    public static void error(String tag, String message, Throwable t, boolean showOnUi) {
        TrackLogger.error(tag, t, message);
        if (showOnUi) {
            writeToSink(tag, message, t);
        }
    }

    public static void error(String tag, String message, Throwable t) {
        error(tag, message, t, false);
    }

    //  ---------------------------------------- implementation ----------------------------------------

    public static void writeToSink(String tag, String message) {
        writeToSink(tag, message, null);
    }


    public static void writeToSink(String tag, String msg, Throwable t) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        if (sink == null) {
            return;
        }
        // Time and text are captured now, on the caller's thread, so the UI line shows when the
        // event happened, not when the main thread ran it.
        final String time = timeFormat.format(new Date());
        final String line = "[" + tag + "] " + msg + "\n";
        final String stack = (t != null) ? ("Throwable=" + Log.getStackTraceString(t) + "\n") : "";
        // The sink is appended only on the main thread, since it may be a UI view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The sink is read again because it can be cleared between posting and running.
                if (getSink() == null) {
                    return;
                }
                getSink().append(time + line + stack);
            }
        });
    }
}
