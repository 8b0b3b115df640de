package com.didi.flp.utils;

import android.util.Log;

/** Logging of the FLP native bridge: plain lines and native data dumps (debug level). */
public final class FlpLogUtils {
    private FlpLogUtils() {
    }

    public static void log(String msg) {
        FlpLogger.log(msg);
    }

    public static void logData(String msg) {
        Log.d(FlpLogger.TAG, String.valueOf(msg));
    }
}
