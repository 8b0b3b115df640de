// Stand-in for the FLP SDK's device-state helper: model name and whether the app has no visible activity.
package device;

import android.app.ActivityManager;
import android.os.Build;

public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** True unless this process is in the foreground. */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
