package com.peltelin.driver.util;

/** Wall-clock time. */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
