package s40;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import java.util.Locale;
import java.util.TimeZone;

/** The reads behind DeviceInfo: most go through DeviceInfoCache; each value read is told to the registered InfoCallbacks. */
final class DeviceInfoSource {
    private DeviceInfoSource() {
    }

    private static String told(String key, String value) {
        CallbackRegistry.notifyRead(key, value);
        return value;
    }

    static String getCustomId(Context context) {
        return told("customId", DeviceInfoCache.getCustomId(context));
    }

    static String getDeviceIdentifier(Context context) {
        return told("deviceId", DeviceInfoCache.getDeviceId(context));
    }

    static String getSimValue() {
        return told("simCarrier", DeviceInfoCache.getSimCarrier(DeviceInfo.appContext));
    }

    static String getPackageName(Context context) {
        return told("packageName", DeviceInfoCache.getPackageName(context));
    }

    static int getUtcOffset() {
        return DeviceInfoCache.getUtcOffset();
    }

    static String getMcc(Context context) {
        return told("mcc", DeviceInfoCache.getMcc(context));
    }

    static String getMnc(Context context) {
        return told("mnc", DeviceInfoCache.getMnc(context));
    }

    static String getDeviceModel() {
        return told("model", DeviceInfoCache.getModel());
    }

    static String getOsRelease(Context context) {
        return told("osVersion", DeviceInfoCache.getOsVersion());
    }

    /** True once the user's storage is unlocked (or when there is no Context to ask). */
    static boolean isSystemReady() {
        Context context = DeviceInfo.appContext;
        if (context == null) {
            return true;
        }
        try {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            return um == null || um.isUserUnlocked();
        } catch (Throwable t) {
            return true;
        }
    }

    static String getCpuInfo() {
        return told("cpu", DeviceInfoCache.getCpu());
    }

    /** The network operator (MCC+MNC) the device is registered on. */
    static String getSiteId(Context context) {
        return told("networkOperator", DeviceInfoCache.getNetworkOperator(context));
    }

    /** The Android id read fresh, not from the cache. */
    static String getRawCustomId(Context context) {
        return told("customId", DeviceIdReader.readDeviceId(context));
    }

    static String getAppPackage() {
        return getPackageName(DeviceInfo.appContext);
    }

    static String getAppVersion(Context context) {
        return told("appVersionName", DeviceInfoCache.getAppVersionName(context));
    }

    static String getCountryCode(Context context) {
        return told("countryCode", DeviceInfoCache.getCountryCode(context));
    }

    static String getDeviceToken() {
        return told("deviceId", DeviceInfoCache.getDeviceId(DeviceInfo.appContext));
    }

    static int getTimeOffset(Context context) {
        return DeviceInfoCache.getUtcOffset();
    }

    static int getSdkLevel(Context context) {
        return Build.VERSION.SDK_INT;
    }

    static int getCpuCount(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }

    static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    static String getProcessName(Context context) {
        try {
            String name = Application.getProcessName();
            return name == null ? "" : name;
        } catch (Throwable t) {
            return context == null ? "" : context.getPackageName();
        }
    }

    static String getSimOperator(Context context) {
        return told("simOperator", CarrierInfoReader.getSimOperator(context));
    }

    static String getHardwareInfo(Context context) {
        return told("hardware", Build.HARDWARE == null ? "" : Build.HARDWARE);
    }

    /** 1 on a device, 2 on an emulator (see SystemInfoReader). */
    static int getFlag(Context context) {
        return DeviceInfoCache.getEmulatorType(context);
    }
}
