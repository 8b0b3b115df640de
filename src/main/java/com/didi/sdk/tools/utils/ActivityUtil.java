package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Same checks as {@link ActivityUtils}, under the name some callers use. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static boolean isInvalid(Activity activity) {
        return ActivityUtils.isInvalid(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return ActivityUtils.isInvalid(activity);
    }
}
