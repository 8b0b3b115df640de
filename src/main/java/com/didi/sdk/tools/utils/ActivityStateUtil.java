package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Activity state checks. */
public final class ActivityStateUtil {

    private ActivityStateUtil() {
    }

    /** True for a missing, finishing or destroyed activity. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
