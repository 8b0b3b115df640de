package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Activities whose status bar is left alone: none, or one that is finishing or destroyed (no window to style). */
public final class StatusBarSkipChecker {

    private StatusBarSkipChecker() {
    }

    public static boolean shouldSkip(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
