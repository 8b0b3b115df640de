package com.didi.sdk.business.api;

/** Gives the app's logger. */
public final class Logger {

    private Logger() {
    }

    public static AppLogger getLogger() {
        return AppLogger.getInstance();
    }
}
