package util;

import android.content.Context;

/** dp to pixels with the context's display density. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static float dipToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dipToPx(context, dp));
    }
}
