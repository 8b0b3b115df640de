package util;

import android.os.Environment;
import android.os.StatFs;

/** Free space of the data partition. */
public final class StorageUtils {

    private StorageUtils() {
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
