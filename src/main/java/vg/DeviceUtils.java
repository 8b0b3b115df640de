package vg;

import android.annotation.SuppressLint;
import android.content.Context;

import device.DeviceInfo;

/**
 * The cached fields are never read or written here; each getter asks DeviceInfo on every call.
 */
public final class DeviceUtils {
    /** 唯一ID 缓存 */
    public static volatile String uniqueId;

    /** 设备ID 缓存 */
    public static volatile String deviceId;

    /**
     * 获取唯一ID
     */
    public static String getUniqueId() {
        return DeviceInfo.getUniqueId();
    }

    /**
     * 获取设备ID
     *
     * @param context
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // This returns DeviceInfo.getEmptyFor(context), not a value from the deviceId field.
        return DeviceInfo.getEmptyFor(context);
    }

    public static String getDeviceModel() {
        return DeviceInfo.getDeviceModel();
    }
}
