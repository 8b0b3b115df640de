package mapkit;

import android.graphics.Bitmap;
import android.view.View;

/** A marker's view drawn into a bitmap (null when it has no size): see viewutils.ViewBitmapUtils. */
public final class ViewBitmapUtils {
    private ViewBitmapUtils() {
    }

    public static Bitmap toBitmap(View view) {
        return viewutils.ViewBitmapUtils.getBitmapFromView(view);
    }
}
