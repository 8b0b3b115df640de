package util;

import android.content.res.Resources;

/** Sizes in pixels of the screen's density. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
