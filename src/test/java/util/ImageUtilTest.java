package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A camera picture over 1080x720 is brought down to fit that size (kept upright or lying as it was, its sides
     * in proportion) and turned by the camera's rotation; a small one keeps its size; a file that cannot be
     * written gives null. A release build lets a failed check pass.
     */
    @Test
    public void picturesAreScaledAndTurned() throws Exception {
        File big = ImageUtil.saveCompressedImage(RuntimeEnvironment.getApplication(), jpeg(4000, 3000), 90,
                tmp.newFile("big.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(big.getPath());
        assertEquals(720, saved.getWidth());
        assertEquals(960, saved.getHeight());

        File small = ImageUtil.saveCompressedImage(RuntimeEnvironment.getApplication(), jpeg(300, 200), 0,
                tmp.newFile("small.jpg"));
        Bitmap kept = BitmapFactory.decodeFile(small.getPath());
        assertEquals(300, kept.getWidth());
        assertEquals(200, kept.getHeight());

        File unwritable = new File(tmp.getRoot(), "missing/unwritable.jpg");
        assertNull(ImageUtil.saveCompressedImage(RuntimeEnvironment.getApplication(), jpeg(300, 200), 0, unwritable));
        assertFalse(unwritable.exists());

        ErrorUtil.check(false, "release builds go on");
    }

    /** In a release build a bad number gives the default instead of stopping the app. */
    @Test
    public void badNumbersFallBackToDefaults() {
        assertEquals(42, ParseUtil.parseInt("42"));
        assertEquals(7, ParseUtil.parseInt("4x2", 7));
        assertEquals(0L, ParseUtil.parseLong(null));
        assertEquals(2.5, ParseUtil.parseDouble("2.5"), 0);
        assertEquals(1.5, ParseUtil.parseDouble("", 1.5), 0);
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
