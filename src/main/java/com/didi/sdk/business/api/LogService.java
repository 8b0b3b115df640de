package com.didi.sdk.business.api;

/** Gives the app's logger. */
public final class LogService {

    private LogService() {
    }

    public static AppLogger logger() {
        return AppLogger.getInstance();
    }
}
