package com.kf.universal.base.log;

import com.didi.sdk.business.api.AppLogger;

/** The universal pay module's log. */
public final class LogUtil {
    private LogUtil() {
    }

    /** An info line (also kept in the app's log file). */
    public static void fi(String tag, String message) {
        AppLogger.getInstance().info(tag, message);
    }
}
