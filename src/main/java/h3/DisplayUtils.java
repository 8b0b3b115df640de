package h3;

import android.content.res.Resources;

/** The screen's density (px per dp). */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
