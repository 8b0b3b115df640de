package o3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Loads an image of the navigation from the app's assets (null when it is missing). */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** With argb, the image is decoded in ARGB_8888 whatever the file holds. */
    public static Bitmap load(Context context, String file, boolean argb) {
        if (context == null || file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (argb) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        try (InputStream in = context.getAssets().open(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
