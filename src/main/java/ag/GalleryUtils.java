package ag;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Whether the device has an album app that takes a direct pick request. */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    public static boolean canPickDirectly(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }
}
