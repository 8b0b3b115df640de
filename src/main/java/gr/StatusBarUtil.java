package gr;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 修改状态栏颜色
 */

public final class StatusBarUtil {

    public static void setWhiteStatusBar(final Window w) {
        if (w == null) {
            return;
        }
        w.setStatusBarColor(Color.WHITE);
        setSystemUiFlags(w.getDecorView(), false, false);
    }

    /**
     * Keeps existing visibility flags and only toggles the light-status-bar bit, so dark clears it
     * and light sets it.
     */
    public static void setSystemUiFlags(final View v, final boolean dark, final boolean fullScreen) {
        if (v == null) {
            return;
        }
        int flag = v.getSystemUiVisibility();
        // Fullscreen layout is only ever added here, never removed.
        if (fullScreen) {
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        v.setSystemUiVisibility(dark ? (flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : (flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyTransparentStatusBar(final Window w, final boolean dark) {
        if (w == null) {
            return;
        }
        // Translucent status must be cleared, since it would override the status bar color set
        // below.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all current visibility flags, so the following call starts from a known
        // fullscreen state before adjusting the light bit.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        w.setStatusBarColor(Color.TRANSPARENT);
        setSystemUiFlags(w.getDecorView(), dark, true);
    }

    /**
     * Defaults to dark false, so status bar icons are drawn dark for light content.
     */
    public static void setTransparentStatusBar(final Window w) {
        setTransparentStatusBar(w, false);
    }

    public static void setTransparentStatusBar(final Window w, final boolean dark) {
        applyTransparentStatusBar(w, dark);
    }


}
