package com.didi.unifylogin.utils;

import android.content.Context;

/** Density-independent pixels to pixels on the context's display. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
