package com.didi.sdk.tools.utils;

/** Dimension conversions by the system display density. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(float dipValue) {
        return ViewScaleUtils.dpToPx(dipValue);
    }
}
