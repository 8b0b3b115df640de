package uf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ff.MarkCallback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapWatermarkTest {

    static byte[] jpeg(int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return BitmapWatermark.compressDefaultJpeg(b);
    }

    /**
     * A capture is scaled to 480x640 and marked by the watermarker (BGRA pixels in, BGRA out); the
     * result carries the mark index. Without a mark index, or when the marker fails, the scaled
     * picture is kept; bad input gives no picture.
     */
    @Test
    public void markResultScalesAndMarksTheCapture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] capture = jpeg(960, 960, Color.BLUE);
        BitmapWatermark.ArgbWatermarker redder = (argb, w, h, out, index) -> {
            for (int i = 0; i < argb.length; i += 4) {
                out[i] = 0;            // B
                out[i + 1] = 0;        // G
                out[i + 2] = (byte) 255; // R
                out[i + 3] = (byte) 255; // A
            }
            return 1;
        };
        MarkCallback.MarkResult marked = BitmapWatermark.buildMarkResult(context, 3, capture, redder);
        assertEquals(3, marked.mark);
        Bitmap picture = BitmapFactory.decodeByteArray(marked.markJpg, 0, marked.markJpg.length);
        assertEquals(480, picture.getWidth());
        assertEquals(640, picture.getHeight());
        assertEquals(255, Color.red(picture.getPixel(240, 320)), 8);

        MarkCallback.MarkResult failed = BitmapWatermark.buildMarkResult(context, 3, capture, (a, w, h, o, i) -> 0);
        assertEquals(-1, failed.mark);
        assertEquals(0, Color.red(BitmapFactory.decodeByteArray(failed.markJpg, 0, failed.markJpg.length)
                .getPixel(240, 320)), 8);

        MarkCallback.MarkResult unmarked = BitmapWatermark.buildMarkResult(context, -1, capture, redder);
        assertEquals(-1, unmarked.mark);
        MarkCallback.MarkResult none = BitmapWatermark.buildMarkResult(context, 3, new byte[0], redder);
        assertEquals(-2, none.mark);
        assertNull(none.markJpg);
    }

    /** The text watermark changes the picture; bytes that are no image are given back as they are. */
    @Test
    public void textWatermarkOrTheOriginal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] capture = jpeg(200, 100, Color.DKGRAY);
        byte[] marked = BitmapWatermark.watermarkOrOriginal(context, capture, "ID 1234");
        assertNotEquals(capture.length, marked.length);
        byte[] junk = {1, 2, 3};
        assertArrayEquals(junk, BitmapWatermark.watermarkOrOriginal(context, junk, "ID 1234"));
    }
}
