package com.didi.sdk.tools.utils;

import android.graphics.Color;

/** Colour helpers. */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** The colour with its alpha set to alpha (0..1, clamped), e.g. 0.1f gives 25 of 255. */
    public static int withAlpha(int color, float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return Color.argb((int) (255 * a), Color.red(color), Color.green(color), Color.blue(color));
    }
}
