package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/**
 * The device time zone as the servers want it.
 */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /**
     * The current offset from UTC in minutes (daylight saving included), as a decimal string.
     */
    public static String getTimeZoneOffset() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
