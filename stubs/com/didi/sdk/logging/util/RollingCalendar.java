// Stand-in for the logging SDK's roll calendar: log files roll once a day (local time).
package com.didi.sdk.logging.util;

import java.util.Calendar;
import java.util.Date;

public class RollingCalendar {

    /** The date the given number of days away (negative: earlier). */
    public Date shift(Date date, int periods) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, periods);
        return c.getTime();
    }

    /** How many day boundaries lie between the two instants (0 within one day). */
    public long countPeriods(long start, long end) {
        return dayNumber(end) - dayNumber(start);
    }

    private static long dayNumber(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(millis + offset, 24L * 60 * 60 * 1000);
    }
}
