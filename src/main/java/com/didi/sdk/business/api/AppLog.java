package com.didi.sdk.business.api;

/** The app log under the names its Kotlin callers use. */
public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();

    private AppLog() {
    }

    public static AppLog l() {
        return INSTANCE;
    }

    /** Info line with a tag. */
    public void info(String tag, String msg) {
        AppLogger.l().i(tag, msg);
    }
}
