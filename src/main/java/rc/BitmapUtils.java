package rc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 用时记得回收Bitmap.
 */
public final class BitmapUtils {
    /**
     * Thumbnails are scaled to exactly 500x400 with no regard for the source aspect ratio, so
     * images may be stretched.
     */
    public final static int THUMB_WIDTH = 500;
    public final static int THUMB_HEIGHT = 400;

    // 将Bitmap转换为byte[]
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling is safe at this point because the compressed bytes already sit in the stream.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] scaleToThumbnail(byte[] imgBytes) {
        // Returns null for null or empty input rather than trying to decode it.
        if (null == imgBytes || 0 == imgBytes.length) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_HEIGHT, true);
        // The source is recycled once a separate scaled copy exists, and the thumbnail is recycled
        // after it is encoded.
        if (thumb != bitmap) {
            bitmap.recycle();
        }
        return bitmapToBytes(thumb, true);
    }
}
