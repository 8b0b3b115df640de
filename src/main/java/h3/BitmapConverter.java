package h3;

import android.graphics.Bitmap;

/** Prepares a loaded image for a map overlay: a bitmap in ARGB_8888, as the map draws them. */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static Bitmap convert(Bitmap bitmap) {
        return imaging.BitmapUtil.process(bitmap);
    }
}
