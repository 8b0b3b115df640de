package device;

import w80.ActivityLifecycleManager;

/** Device model and whether the app is in the background, for sensor reports. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }

    /** True while no activity of the app is in the foreground. */
    public static boolean isBackground() {
        return !ActivityLifecycleManager.isAppForeground();
    }
}
