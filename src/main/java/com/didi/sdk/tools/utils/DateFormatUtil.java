package com.didi.sdk.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats epoch milliseconds with a pattern, in the device time zone. */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
