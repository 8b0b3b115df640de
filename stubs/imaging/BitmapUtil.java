// Stand-in for the map engine's image preparation: an icon becomes a bitmap in the engine's texture format (ARGB_8888).
package imaging;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap process(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
