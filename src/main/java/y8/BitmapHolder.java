package y8;

import android.graphics.Bitmap;

/**
 * Holds a Bitmap by reference; it is not copied or recycled here.
 */
public class BitmapHolder {
    public Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
