// Stand-in for the sign-in SDK's dimension helper: density-independent pixels to pixels.
package com.didi.unifylogin.utils;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
