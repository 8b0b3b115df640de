package appinfo;

import android.content.Context;

/**
 * The running app's package name and id.
 */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The id the app is installed under. */
    public static String getAppId(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getPackageNameFor(Context context) {
        return getPackageName(context);
    }
}
