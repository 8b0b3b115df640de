package imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** A picked album image is decoded, sampled down to the output size, and handed to the callback. */
    @Test
    public void albumResultDeliversASampledBitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File png = new File(activity.getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Bitmap> delivered = new ArrayList<>();
        ImageSelector selector = new ImageSelector(activity, new ImageSelector.Callback() {
            @Override
            public void onError(int errCode) {
            }

            @Override
            public void onImageReady(Bitmap bitmap) {
                delivered.add(bitmap);
            }
        }, false).setOutputSize(10, 10, 80);

        selector.onActivityResult(ImageSelector.REQ_ALBUM_ACTIVITY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, delivered.size());
        assertNotNull(delivered.get(0));
        assertTrue(delivered.get(0).getWidth() < 40);
    }

    /** Taking a photo without the camera permission asks for it first. */
    @Test
    public void cameraChoiceAsksForThePermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector selector = new ImageSelector(activity, null, false);
        ImageSelector.handleAvatarChoice(selector, 0);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(ImageSelector.REQ_CAMERA_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** With the permission, the camera app is asked to write the photo to a file-provider URI of the app. */
    @Test
    public void cameraChoiceOpensTheCameraWithAProviderUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "camera";
            activityInfo.name = "camera.Capture";
        }});
        ImageSelector selector = new ImageSelector(activity, null, false);
        ImageSelector.handleAvatarChoice(selector, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        Uri output = started.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.peltelin.driver.com.didi.sdk.fileprovider", output.getAuthority());
    }
}
