package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Whether an activity can still be used for UI work. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isInvalid(activity);
    }

    public static boolean isActivityDead(Activity activity) {
        return isInvalid(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isInvalid(activity);
    }
}
