package render;

import android.graphics.Bitmap;
import android.view.View;

import viewutils.ViewBitmapUtils;

/** A view drawn into a bitmap (null when it has no size). */
public final class ViewBitmapUtil {
    private ViewBitmapUtil() {
    }

    public static Bitmap viewToBitmap(View view) {
        return ViewBitmapUtils.getBitmapFromView(view);
    }
}
