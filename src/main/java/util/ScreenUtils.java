package util;

import android.content.res.Resources;

/** Screen size of the device. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Width of the screen in pixels, in its current orientation. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
