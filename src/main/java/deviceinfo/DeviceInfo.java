package deviceinfo;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemUtil;

import java.util.Locale;

/** Device facts for the device-info service and the toggle requests. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static Context appContext() {
        try {
            return com.didi.sdk.tools.utils.ktx.AppContextKt.getAppContext();
        } catch (RuntimeException e) { // not initialised yet
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return context == null ? "" : SystemUtil.getIMEI(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getDeviceModelFor(Context context) {
        return getDeviceModel();
    }

    /** Country of the default locale, e.g. "CN"; "" when the locale has none. */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The install's Android id; "" before the app context is set. */
    public static String getSystemId() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        SystemUtil.init(context);
        String id = SystemUtil.getAndroidID();
        return id == null ? "" : id;
    }

    public static String getOsName() {
        return "android";
    }

    public static String getHardwareId() {
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
