// Stand-in for the navigation engine's clock: seconds since local midnight, and the last NTP sample (none here).
package com.didi.hawiinav.common.utils;

import java.util.Calendar;

public class TimeTips {
    /** The NTP time and the elapsed-realtime when it was taken; 0 without a sample. */
    public static volatile long NTP_TIME;
    public static volatile long NTP_BOOST_TIME;

    public int getSecondsOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
    }

    public static boolean isNtpAvailable() {
        return NTP_TIME > 0;
    }
}
