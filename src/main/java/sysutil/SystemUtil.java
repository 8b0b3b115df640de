package sysutil;

import android.content.Context;

import java.util.Locale;

/** Country, version name and package of the running app. */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getVersionName(Context context) {
        return com.didi.sdk.util.SystemUtil.getVersionName(context);
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
