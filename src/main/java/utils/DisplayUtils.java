package utils;

import android.content.Context;

/** The screen density of a context. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
