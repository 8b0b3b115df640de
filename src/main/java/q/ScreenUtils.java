package q;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Filled in lazily on first use and then cached for the whole process. A value of 0 means not
     * yet read.
     */
    public static float density;

    public static float getDensity(Context context) {
        if (density <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    public static int dpToPx(Context context, float dipValue) {
        float scale = getDensity(context);
        // Adding 0.5 rounds to the nearest pixel. For example, 25dp at density 2.75 gives 68.75 +
        // 0.5, which becomes 69.
        return (int) (dipValue * scale + 0.5);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId <= 0) {
            // Falls back to 25dp when the system dimension is missing or cannot be resolved.
            return ScreenUtils.dpToPx(context, 25);
        }

        int statusBarHeight;
        try {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            statusBarHeight = ScreenUtils.dpToPx(context, 25);
        }
        return statusBarHeight;
    }
}
