package l9;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Bubble views to marker bitmaps.
 */
public final class ViewBitmapUtils {

    private ViewBitmapUtils() {}

    /** The view drawn into a bitmap, or null when it has no size (see viewutils.ViewBitmapUtils). */
    public static Bitmap toBitmap(View view) {
        return viewutils.ViewBitmapUtils.getBitmapFromView(view);
    }
}
