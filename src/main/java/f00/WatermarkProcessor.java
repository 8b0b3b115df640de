package f00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Prints a text watermark into the lower left corner of a JPEG image. */
public final class WatermarkProcessor {
    private WatermarkProcessor() {
    }

    /** The JPEG with text drawn over it (half-transparent white on a dark outline), again as JPEG. */
    public static byte[] addWatermark(Context context, byte[] jpg, String text) throws IOException {
        Bitmap src = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        if (src == null) {
            throw new IOException("not an image");
        }
        Bitmap marked = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        float size = Math.max(12f, marked.getWidth() / 20f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8);
        paint.setColor(Color.argb(128, 0, 0, 0));
        String line = text == null ? "" : text;
        canvas.drawText(line, size / 2, marked.getHeight() - size / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 255, 255, 255));
        canvas.drawText(line, size / 2, marked.getHeight() - size / 2, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!marked.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            throw new IOException("JPEG encoding failed");
        }
        return out.toByteArray();
    }
}
