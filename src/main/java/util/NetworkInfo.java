package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/** Network type and operator of the device, for the upgrade SDK's reports. */
public final class NetworkInfo {

    public static volatile Context context;

    private NetworkInfo() {
    }

    /** "WIFI", "MOBILE", ... or "NONE". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        Context c = context != null ? context : DeviceInfo.context;
        if (c == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperatorName();
        return op == null ? "" : op;
    }
}
