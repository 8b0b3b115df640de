package k6;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressWarnings("all")
public final class StatusBarUtils {

    public static int status_bar_height;

    /**
     * Rounds to nearest by adding 0.5 before truncation: 10dp at density 2.75 gives 27.5 + 0.5,
     * which is 28px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * When dark_theme is true the light status bar flag is cleared; otherwise it is set. The
     * compatible flag only ever adds LAYOUT_FULLSCREEN and never removes it.
     */
    public static void setSystemUiFlags(View decorView, boolean dark_theme, boolean compatible) {
        if (decorView == null) {
            return;
        }
        int visibility = decorView.getSystemUiVisibility();
        if (compatible) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        visibility = dark_theme
                ? (visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR))
                : visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(visibility);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setStatusBar(activity, false);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The cached height is reused except on the "huawei" brand, where it is read again on
        // every call. A height of 0 is never cached, so the lookup repeats.
        if (status_bar_height > 0 && !RomUtils.getBrand().equals("huawei")) {
            return status_bar_height;
        }
        int result = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (result > 0) {
            status_bar_height = context.getResources().getDimensionPixelSize(result);
        }
        // Returns the last cached value, or 0 if the resource was never found.
        return status_bar_height;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity, boolean dark_theme) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all existing system UI flags. The light or dark status bar flag is added
        // back right after, so that call must stay after this one.
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.setStatusBarColor(Color.TRANSPARENT);
        setSystemUiFlags(window.getDecorView(), dark_theme, true);
    }

    public static void setStatusBar(Activity activity, boolean dark_theme) {
        if (activity != null && isSupported()) {
            setTransparentStatusBar(activity, dark_theme);
        }
    }

    public static void resetStatusBar(Activity activity) {
        if (activity != null && isSupported()) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            window.setStatusBarColor(Color.WHITE);
            setSystemUiFlags(window.getDecorView(), false, false);
        }
    }
}
