// Stand-in for the map engine's display helper: dp to pixel conversion from the context's display metrics.
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        if (context == null) {
            return (int) (dp + 0.5f);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
