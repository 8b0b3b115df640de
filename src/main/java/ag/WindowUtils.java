package ag;

import android.view.Window;
import android.view.WindowManager;

/** Screen brightness of one window: 0 to 255, or below 0 for the system's own. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setBrightness(Window window, int brightness) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(brightness, 255) / 255f;
        window.setAttributes(params);
    }
}
