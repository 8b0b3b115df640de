package imageloader;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** A local file is decoded by the primary loader; the flag keeps the primary first. */
    @Test
    public void localSourceLoadsWithThePrimaryLoader() throws Exception {
        ImageLoader.useGlide = true;
        Activity activity = open();
        File file = new File(activity.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        ImageLoader.create(activity).load(file).into(view);

        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertTrue(ImageLoader.useGlide);
    }

    /**
     * A remote url makes the primary loader throw, so Glide takes it and becomes the first choice;
     * a drawable then goes straight through Glide's loader and the flag stays.
     */
    @Test
    public void remoteUrlFallsBackToGlideAndGlideStaysFirst() {
        ImageLoader.useGlide = true;
        Activity activity = open();
        ImageView view = new ImageView(activity);
        ColorDrawable placeholder = new ColorDrawable(0xFF00FF00);
        ImageLoader.create(activity).load("http://127.0.0.1:9/none.png").placeholder(placeholder).into(view);
        assertFalse(ImageLoader.useGlide);
        assertNotNull(view.getDrawable());

        ColorDrawable red = new ColorDrawable(0xFFFF0000);
        ImageLoader.create(activity).load(red).into(view);
        assertSame(red, view.getDrawable());
        assertFalse(ImageLoader.useGlide);
    }
}
