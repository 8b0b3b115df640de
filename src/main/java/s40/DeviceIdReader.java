package s40;

import android.content.Context;
import android.provider.Settings;

/** The device's Android id ("" when there is none or no Context). */
final class DeviceIdReader {
    private DeviceIdReader() {
    }

    static String readDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }
}
