package z50;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.provider.Settings;

import com.didi.sdk.business.api.AppHolder;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device facts the upgrade pieces send and key their stores by.
 */
public final class DeviceInfo {

    private static volatile String deviceUuid;

    private DeviceInfo() {
    }

    /**
     * A name-based UUID of the device's Android id and the app's package, the same on every start
     * of the app on this device; "unknown" before the application has started.
     */
    public static String getDeviceUuid() {
        if (deviceUuid != null) {
            return deviceUuid;
        }
        Context context = AppHolder.getInstance().getApplication();
        if (context == null) {
            return "unknown";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        deviceUuid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        return deviceUuid;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCpu() {
        return Build.HARDWARE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** "width*height" of the display in pixels; "" before the application has started. */
    public static String getScreenPixels() {
        Context context = AppHolder.getInstance().getApplication();
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The installed version code; 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The installed version name; "" when it can't be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = AppHolder.getInstance().getApplication();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
