package com.sdk.address.util;

import android.content.Context;

/** Density conversion for the address pages' views. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
