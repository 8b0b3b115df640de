package lv;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp in pixels, rounded. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
