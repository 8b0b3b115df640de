package s40;

import android.content.Context;

/** App-side reads that DeviceInfoCache caches, taken from AppInfo. */
final class AppInfoReader {
    private AppInfoReader() {
    }

    static String getAppName(Context context) {
        return AppInfo.getAppLabel(context);
    }

    static String getVersionName(Context context) {
        return AppInfo.getVersionName(context);
    }

    static String getIssue(Context context) {
        return context == null ? "" : AppInfo.getIssueMeta(context);
    }

    static int getVersionCode(Context context) {
        return AppInfo.getVersionCode(context);
    }

    static String getPackageName(Context context) {
        return AppInfo.getPackageNameOf(context);
    }

    static String getOsVersion() {
        return AppInfo.getSystemVersion();
    }
}
