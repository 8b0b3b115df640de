// Stand-in for the map SDK's bitmap helper: draws a view into a bitmap, lays an icon over a background.
package com.didi.hawaii.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Measures the view at its natural size (if it has none yet), lays it out and draws it.
     * Null for a null view or one that measures to zero width or height.
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view == null) return null;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = view.getWidth(), h = view.getHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new bitmap of the background's size with the icon drawn centred on it; with one of the two
     * missing, the other is returned.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap icon) {
        if (background == null) return icon;
        if (icon == null) return background;
        Bitmap out = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(icon, (background.getWidth() - icon.getWidth()) / 2f,
                (background.getHeight() - icon.getHeight()) / 2f, null);
        return out;
    }
}
