package ag;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import utils.ImageResizer;

/** Loads a picked album image within the card's side and size limits; the resizer does the work. */
public class AlbumImageLoader extends ImageResizer {
    public AlbumImageLoader(Context context, int maxLength, int maxSizeMb) {
        super(context, maxLength, maxSizeMb);
    }

    public Bitmap loadBitmap(Uri uri) {
        return processImage(uri);
    }

    public String getErrorInfo() {
        return getLog();
    }
}
