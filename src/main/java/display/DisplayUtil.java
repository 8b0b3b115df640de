package display;

import android.content.Context;
import android.graphics.Bitmap;

/** Density conversion and bitmap scaling of the map element scenes. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }
}
