// Stand-in for the driving-recorder SDK's app info helper: version name and code from the PackageManager.
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** {versionName, versionCode} of the app. */
    public static String[] getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new String[]{String.valueOf(info.versionName), String.valueOf(info.getLongVersionCode())};
    }
}
