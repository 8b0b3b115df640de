package util;

import android.content.Context;

/** dp to pixels, rounded to the nearest pixel. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /** With the system display's density. */
    public static int dp(float dp) {
        return DisplayUtils.dpToPx(dp);
    }
}
