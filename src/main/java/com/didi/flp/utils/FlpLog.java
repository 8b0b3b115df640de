package com.didi.flp.utils;

import android.util.Log;

/** Logging of the FLP algorithm reports; same sink as {@link FlpLogger}, errors at error level. */
public final class FlpLog {
    private FlpLog() {
    }

    public static void log(String msg) {
        FlpLogger.log(msg);
    }

    public static void logError(String msg) {
        Log.e(FlpLogger.TAG, String.valueOf(msg));
    }
}
