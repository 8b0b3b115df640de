// Stand-in for the map SDK's native sunrise/sunset calculator: the NOAA sunrise equation, in local clock hours.
package com.didi.map.common;

import java.util.Calendar;
import java.util.TimeZone;

public final class DiSunriseSunset {
    private static final double ZENITH = 90.833;

    private DiSunriseSunset() {
    }

    /** Sunrise at the place on the day, in hours of the device's time zone (e.g. 6.5 is 06:30); NaN when the sun does not rise. */
    public static double calculateSunrise(double lat, double lon, int year, int month, int day) {
        return calculate(lat, lon, year, month, day, true);
    }

    /** Sunset at the place on the day, in hours of the device's time zone; NaN when the sun does not set. */
    public static double calculateSunset(double lat, double lon, int year, int month, int day) {
        return calculate(lat, lon, year, month, day, false);
    }

    private static double calculate(double lat, double lon, int year, int month, int day, boolean rise) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        int n = c.get(Calendar.DAY_OF_YEAR);
        double lngHour = lon / 15.0;
        double t = n + ((rise ? 6 : 18) - lngHour) / 24.0;
        double m = 0.9856 * t - 3.289;
        double l = normalize(m + 1.916 * Math.sin(Math.toRadians(m)) + 0.020 * Math.sin(Math.toRadians(2 * m))
                + 282.634, 360);
        double ra = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l)))), 360);
        ra += Math.floor(l / 90) * 90 - Math.floor(ra / 90) * 90;
        ra /= 15.0;
        double sinDec = 0.39782 * Math.sin(Math.toRadians(l));
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(ZENITH)) - sinDec * Math.sin(Math.toRadians(lat)))
                / (cosDec * Math.cos(Math.toRadians(lat)));
        if (cosH > 1 || cosH < -1) {
            return Double.NaN;
        }
        double h = rise ? 360 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH));
        double localMean = h / 15.0 + ra - 0.06571 * t - 6.622;
        double utc = normalize(localMean - lngHour, 24);
        double offset = TimeZone.getDefault().getOffset(c.getTimeInMillis()) / 3600000.0;
        return normalize(utc + offset, 24);
    }

    private static double normalize(double v, double range) {
        double r = v % range;
        return r < 0 ? r + range : r;
    }
}
