package com.didi.sdk.business.api;

/** Gives the app's logger. */
public final class Logger {

    private Logger() {
    }

    public static Logger2 getLogger() {
        return Logger2.getInstance();
    }
}
