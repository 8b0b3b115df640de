package com.peltelin.driver.util;

/** Time helpers of the driver app. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Wall-clock time in milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
