// Stand-in for the payment sign SDK's UI helper: dp to whole pixels.
package com.didi.payment.sign.utils;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    public static int dip2pxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
