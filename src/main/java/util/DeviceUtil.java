package util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Device fields that the driving-recorder requests carry. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The IMEI where the phone permission allows reading it, else "". */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        return com.peltelin.driver.util.DeviceUtil.getDeviceId();
    }
}
