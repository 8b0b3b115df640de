package com.peltelin.driver.util;

import android.content.res.Resources;

/** Sizes from the system display metrics. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The system status bar height; 25dp when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            try {
                return res.getDimensionPixelSize(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return dpToPx(25);
    }
}
