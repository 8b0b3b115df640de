package pathutil;

import android.content.Context;

import java.io.File;

/** The capture's temporary folder in the app's cache, or a folder under it. */
public final class PathUtils {
    public static final String TEMP_DIR = "AccessSecurityTempDir";

    private PathUtils() {
    }

    public static File getTempDir(Context context) {
        return context == null ? null : new File(context.getCacheDir(), TEMP_DIR);
    }

    public static File getTempDir(Context context, String path) {
        return new File(context.getCacheDir(), path);
    }
}
