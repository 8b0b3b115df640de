package k6;

import android.view.WindowManager;

/**
 * Sets layoutInDisplayCutoutMode on window layout params.
 */
public final class WindowLayoutHelper {

    /**
     * Writes the field directly with no API level check, so callers must only reach it on Android
     * P or later, where the field exists.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int value) {
        params.layoutInDisplayCutoutMode = value;
    }
}
