package z50;

import android.content.Context;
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
}
