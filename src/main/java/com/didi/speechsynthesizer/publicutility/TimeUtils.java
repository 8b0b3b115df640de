package com.didi.speechsynthesizer.publicutility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /** Day key of the synthesizer's statistics. */
    public static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Calendar days from the day of {@code from} to the day of {@code to} (local time). */
    public static int getDays(long from, long to) {
        // Daylight-saving days are an hour short or long, so round to whole days.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
