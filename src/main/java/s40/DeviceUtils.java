package s40;

import android.content.Context;
import android.os.Build;

/**
 * Device identity the cutout rules match against.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device model as the system reports it (Build.MODEL), "" when unknown. */
    public static String getDeviceModelFor(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
