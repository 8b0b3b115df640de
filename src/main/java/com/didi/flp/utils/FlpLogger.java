package com.didi.flp.utils;

import android.util.Log;

/** Logging of the fused location provider, through android.util.Log under the FLP tag. */
public final class FlpLogger {
    static final String TAG = "FLP";

    private FlpLogger() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
