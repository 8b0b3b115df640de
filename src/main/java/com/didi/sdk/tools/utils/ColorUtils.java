package com.didi.sdk.tools.utils;

import android.graphics.Color;

/** Colour helpers of the app's views. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha scaled by factor (0..1). */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
