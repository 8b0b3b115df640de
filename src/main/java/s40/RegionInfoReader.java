package s40;

import android.content.Context;

/** Region reads that DeviceInfoCache caches, taken from LocaleInfo. */
final class RegionInfoReader {
    private RegionInfoReader() {
    }

    static String getCountryCode(Context context) {
        return LocaleInfo.getCountryCodeOf(context);
    }

    static String getLocale(Context context) {
        return LocaleInfo.getLocaleTag(context);
    }

    static int getUtcOffset() {
        return LocaleInfo.getTimeZoneOffsetMinutes();
    }
}
