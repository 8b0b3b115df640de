package util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** Free space of the data partition, and the app's own folders in it. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The folder of that relative name under the app's files folder (not created here). */
    public static File getDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    public static boolean hasEnoughSpace(long bytes) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() >= bytes;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
