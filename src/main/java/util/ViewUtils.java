package util;

import android.graphics.Bitmap;
import android.view.View;

import viewutils.ViewBitmapUtils;

/** A map label's view drawn into a bitmap (null when it has no size). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static Bitmap captureBitmap(View view) {
        return ViewBitmapUtils.getBitmapFromView(view);
    }
}
