package s40;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LocaleInfo {

    /**
     * Returns the language and country joined by "-", for example "en-US". A locale with no
     * country gives "en-". Any failure gives "".
     */
    public static String getLocaleTag(Context context) {
        String language = "";
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            String country = locale.getCountry();

            language = lang + "-" + country;

        } catch (Throwable e) {
        }
        return language;
    }

    /**
     * Returns the configured locale's country, or "" if the lookup fails.
     */
    public static String getCountryCodeOf(Context context) {
        String countryCode = "";
        try {

            Configuration conf = context.getResources().getConfiguration();
            countryCode = conf.locale.getCountry();

        } catch (Throwable e) {
        }
        return countryCode;
    }

    /**
     * The offset is taken for the current instant, so it includes daylight saving time. For
     * example, 19800000 ms gives 19800 s, which gives 330 minutes. Integer division truncates
     * toward zero, so the result is 0 on failure.
     */
    public static int getTimeZoneOffsetMinutes() {
        int timeOffset = 0;
        try {
            TimeZone tz = TimeZone.getDefault();
            long now = new Date().getTime();
            int offset = tz.getOffset(now);
            timeOffset = offset / 1000;
            timeOffset = timeOffset / 60;
        } catch (Throwable t) {
        }
        return timeOffset;
    }

}
