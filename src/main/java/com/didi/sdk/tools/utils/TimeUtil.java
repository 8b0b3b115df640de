package com.didi.sdk.tools.utils;

/** Time helpers. */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Current time in seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String format(long timeMillis, String pattern) {
        return DateFormatUtil.format(timeMillis, pattern);
    }
}
