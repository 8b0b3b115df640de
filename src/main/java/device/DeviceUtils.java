package device;

import w80.ActivityLifecycleManager;

/** Device model and whether the app is in the background, for sensor reports. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }

    /** The maker of the device, in lower case (e.g. "huawei"). */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
    }

    /** True while no activity of the app is in the foreground. */
    public static boolean isBackground() {
        return !ActivityLifecycleManager.isAppForeground();
    }
}
