package com.didi.trackupload.sdk.utils;

/** Track-SDK helpers. */
public final class TrackUtils {

    private TrackUtils() {
    }

    /** The app carries the logging SDK (its logger factory can be loaded). */
    public static boolean hasLoggingSdk() {
        try {
            Class.forName("com.didi.sdk.logging.LoggerFactory");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
