package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;

import s40.AppInfo;

/** App-level helpers: whether an activity is gone, and the app's version. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Null, finishing or destroyed: no UI may be shown on it. */
    public static boolean isActivityDestroyed(Activity activity) {
        return ActivityUtils.isInvalid(activity);
    }

    /** Version of the installed package (0 / "" when it can't be read). */
    public static final class Version {

        private Version() {
        }

        public static int getVersionCode(Context context) {
            return AppInfo.getVersionCode(context);
        }

        public static String getVersionName(Context context) {
            return AppInfo.getVersionName(context);
        }
    }
}
