package viewutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a view (typically an inflated marker layout not attached to a window) into a bitmap.
 */
public final class ViewBitmapUtils {

    private ViewBitmapUtils() {}

    /**
     * Measures the view at its wanted size when it has not been laid out yet, lays it out and draws
     * it. Returns null for a null view or one that measures to zero width or height.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
