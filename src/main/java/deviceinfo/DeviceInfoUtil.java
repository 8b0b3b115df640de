package deviceinfo;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import com.didi.sdk.util.SystemUtil;

/** App and device facts for sign-in and reports. */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getAppVersion(Context context) {
        return SystemUtil.getVersionName(context);
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceModelFor(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getAppVersionFor(Context context) {
        return getAppVersion(context);
    }

    /** The country of the device's locale (e.g. "CN"). */
    public static String getCountryFor(Context context) {
        return locale(context).getCountry();
    }

    /** The language of the device's locale (e.g. "zh"). */
    public static String getLanguageFor(Context context) {
        return locale(context).getLanguage();
    }

    /** The id of the device's time zone (e.g. "Asia/Shanghai"). */
    public static String getTimeZoneFor(Context context) {
        return TimeZone.getDefault().getID();
    }

    private static Locale locale(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    /** "brand/model/android release/sdk". */
    public static String getDeviceInfo() {
        return Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }
}
