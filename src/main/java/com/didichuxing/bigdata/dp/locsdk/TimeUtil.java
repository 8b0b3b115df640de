/*
 * Converts the current UTC time from TimeServiceManager into a Modified Julian Day and, from that,
 * into a GPS week number and second-of-week.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeUtil {
    /**
     * 以当前时间计算gps周和周内秒
     * returns array, contains 2 double:week & secOfWeek
     */
    public static double[] toGpsWeekTime() {
        double jd = currentJulianDay(); //简化儒略日
        // 44244: MJD of Gps epoch of 1980/1/6 0:0:0
        double dt = jd - 44244.0;

        // Example: dt = 15.5 days gives week floor(15.5 / 7) = 2 and second-of-week (15.5 - 14) *
        // 86400 = 129600.
        double gpsWeek = Math.floor(dt / 7.0); //GPS周
        double tsec = (dt - gpsWeek * 7) * 86400; //周内秒
        // Seconds are rounded to the nearest whole second but still returned as a double.
        return new double[]{gpsWeek, Math.round(tsec)};
    }

    /**
     * 计算当前时间的简化儒略日
     *
     * @return 简化儒略日
     */
    public static double currentJulianDay() {
        long time = TimeServiceManager.getInstance().currentTimeMillis();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January becomes 1 after the increment.
        int month = calendar.get(Calendar.MONTH);
        month += 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // The time of day is folded into a fractional day; for example, the 6th at 12:00:00 gives
        // 6.5.
        double day = calendar.get(Calendar.DAY_OF_MONTH) + (double) (hour * 3600 + minute * 60 + second) / (double) (24 * 3600);
        int a = year, m = month, b, c, d;
        double jd;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (month <= 2) {
            a -= 1;
            m += 12;
        }
        a += 4800;
        b =
                (int)
                        Math.floor(30.6 * (m + 1));
        c = (int) Math.floor(a / 100);
        // 1582年10月15日起为格里高利历
        if (year >= 1582 && (year != 1582 || month >= 10) && (year != 1582 || month != 10 || day >= 15)) {
            d = (int) Math.floor(c / 4.0 - c);
        } else {
            d = -38;
        }
        // Subtracting 2400000.5 turns the Julian Day into the Modified Julian Day that
        // toGpsWeekTime expects.
        jd = Math.floor(a * 365.25) + b + day + d - 32167.5 - 2400000.5;
        return jd;
    }
}
