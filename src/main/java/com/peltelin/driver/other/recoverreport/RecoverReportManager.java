package com.peltelin.driver.other.recoverreport;

import com.didi.sdk.business.api.AppLogger;

/**
 * Keeps when the current serving period began, so a report after the app recovers can tell how
 * long the driver has been serving.
 */
public final class RecoverReportManager {

    public static final String TAG = "RecoverReportManager";

    private static volatile long startedAt;

    private RecoverReportManager() {
    }

    /** Marks the start of serving; a start while one is already marked keeps the first time. */
    public static void start() {
        if (startedAt == 0L) {
            startedAt = System.currentTimeMillis();
            AppLogger.getInstance().info(TAG, "serving started at " + startedAt);
        }
    }

    public static void stop() {
        startedAt = 0L;
    }

    /** The start time in ms, 0 when not serving. */
    public static long getStartedAt() {
        return startedAt;
    }
}
