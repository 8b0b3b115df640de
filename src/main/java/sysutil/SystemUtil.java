package sysutil;

import android.content.Context;

import deviceinfo.DeviceInfoProvider;

/** Country, version and package of the app, for the SDK's user agent. */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getCountry() {
        return DeviceInfoProvider.getCountry();
    }

    public static String getVersionName(Context context) {
        return com.didi.sdk.util.SystemUtil.getVersionName(context);
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
