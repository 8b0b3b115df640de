package device;

import android.content.Context;

/** Device identity for the address SDK's reports: the app's one device id. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        return com.peltelin.driver.util.DeviceUtil.getDeviceId();
    }
}
