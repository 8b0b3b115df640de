package viewutils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * View helpers for map markers.
 */
public final class ViewUtils {

    private ViewUtils() {}

    /** The view drawn into a bitmap, or null when it has no size (see ViewBitmapUtils). */
    public static Bitmap createBitmap(View view) {
        return ViewBitmapUtils.getBitmapFromView(view);
    }
}
