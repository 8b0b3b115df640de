package device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.didi.sdk.util.SystemUtil;

/** Package and device facts; the no-context getters use the application context (ktx appContext). */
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

    public static String getPackageName() {
        return getPackageNameFor(appContext());
    }

    public static String getPackageName(Context context) {
        return getPackageNameFor(context);
    }

    public static String getPackageNameFor(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** The install's Android id; "" before the app context is set. */
    public static String getUniqueId() {
        SystemUtil.init(appContext());
        return SystemUtil.getAndroidID();
    }

    public static String getDeviceIdFor(Context context) {
        return context == null ? "" : SystemUtil.getIMEI(context);
    }

    /** The empty value that stands where an identifier is not collected. */
    public static String getEmptyFor(Context context) {
        return "";
    }

    public static boolean targetsAndroidQ(Context context) {
        return context != null && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    /** MCC+MNC of the registered network; "" without telephony. */
    public static String getNetworkOperator(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getNetworkOperator();
            return op == null ? "" : op;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getNetworkTypeName(Context context) {
        SystemUtil.init(context);
        return SystemUtil.getNetworkType();
    }
}
