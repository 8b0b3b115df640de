package com.didi.security.wireless;

import android.util.Log;

/** Where the security module's log lines go: the Android log under one tag. */
public class LogSink {
    public static final String TAG = "WSG";

    public static void write(String line) {
        Log.d(TAG, line == null ? "null" : line);
    }
}
