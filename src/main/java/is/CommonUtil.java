package is;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import viewutils.ViewBitmapUtils;

/** Helpers of the recommend-POI bubbles: view to bitmap, empty text, dp to pixels. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** The view drawn into a bitmap, or null when it has no size. */
    public static Bitmap viewToBitmap(View view) {
        return ViewBitmapUtils.getBitmapFromView(view);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }
}
