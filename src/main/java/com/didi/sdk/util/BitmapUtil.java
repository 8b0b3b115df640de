package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

/** Bitmap scaling. */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The bitmap drawn into a width x height bitmap: CENTER_CROP fills it and crops the centre,
     * FIT_XY stretches, any other type fits it inside, centred. The source is recycled when asked.
     */
    public static Bitmap scaleBitmap(Bitmap src, float width, float height, ImageView.ScaleType scaleType, boolean recycle) {
        if (src == null) {
            return null;
        }
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        float sx = w / (float) src.getWidth();
        float sy = h / (float) src.getHeight();
        Matrix m = new Matrix();
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            m.setScale(sx, sy);
        } else {
            float s = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            m.setScale(s, s);
            m.postTranslate((w - src.getWidth() * s) / 2f, (h - src.getHeight() * s) / 2f);
        }
        Bitmap out = Bitmap.createBitmap(w, h, src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle && out != src) {
            src.recycle();
        }
        return out;
    }
}
