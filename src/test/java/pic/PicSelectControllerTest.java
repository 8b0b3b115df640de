package pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.keyreport.supply.pic.PicDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PicSelectControllerTest {

    /** FileProvider keeps each authority's roots for the process; each test has its own file dirs. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * A photo picked from the gallery is copied, compressed within the limits off the main thread
     * and handed back with its provider uri; shown full screen and confirmed, the listener hears
     * the photo was taken.
     */
    @Test
    public void pickedPhotoIsCompressedThenShownAndConfirmed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File png = new File(activity.getCacheDir(), "gallery.png");
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Object> heard = new ArrayList<>();
        PicSelectController controller = new PicSelectController(activity, new PicSelectController.Listener() {
            @Override
            public void onPicCompressed(File file, Uri uri) {
                heard.add(file);
                heard.add(uri);
            }

            @Override
            public void onPicTaken() {
                heard.add("taken");
            }
        });
        controller.setLimits(0, 100, 100);

        controller.selectPhoto();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File compressed = (File) heard.get(0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        assertTrue(bounds.outWidth <= 100);
        assertEquals(activity.getPackageName() + ".fileprovider", ((Uri) heard.get(1)).getAuthority());
        assertEquals(compressed.getAbsolutePath(), controller.getCompressedPath());

        controller.displayPic((Uri) heard.get(1));
        ShadowActivity.IntentForResult display = shadow.getNextStartedActivityForResult();
        assertEquals(PicDisplayActivity.class.getName(), display.intent.getComponent().getClassName());
        shadow.receiveResult(display.intent, Activity.RESULT_OK, null);
        assertEquals("taken", heard.get(2));
    }
}
