package com.didi.flp.utils;

/** Logging of the FLP location filters; same sink as {@link FlpLogger}. */
public final class FLPLogger {
    private FLPLogger() {
    }

    public static void log(String msg) {
        FlpLogger.log(msg);
    }
}
