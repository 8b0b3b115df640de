package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import launcher.OneSdkLauncher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageResizerTest {

    /** An album picture picked on the card guide reaches the capture flow scaled to the card's longest side. */
    @Test
    public void pickedPictureIsScaledToTheCardsLongestSide() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
        OneSdkLauncher.start(new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_OCR).cardArray(List.of("SFZ_A1")).build(), r -> { });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();

        guide.findViewById(R.id.album_buttom).performClick();
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        tf.CollectManager manager = tf.OneSdkManager.getCollectManager();
        for (int i = 0; i < 200 && manager.albumImage == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1000, manager.albumImage.getWidth());
        assertEquals(500, manager.albumImage.getHeight());
        tf.OneSdkManager.notifyResult(ye.ResultCode.USER_CANCEL, null);
    }

    /** A picture over the size limit is compressed to a quality whose JPEG fits the limit. */
    @Test
    public void compressedPictureFitsTheSizeLimit() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                picture.setPixel(x, y, 0xff000000 | (((x ^ y) & 0xff) << 8) | ((x * y) & 0xff));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pattern.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageResizer resizer = new ImageResizer(RuntimeEnvironment.getApplication(), 1000, 30000 / 1048576.0);

        assertNotNull(resizer.processImage(Uri.fromFile(file)));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, resizer.getLastQuality(), jpeg);
        assertTrue(resizer.getLastQuality() + ": " + jpeg.size(), jpeg.size() <= 30000);
    }
}
