package s40;

import android.content.Context;
import android.telephony.TelephonyManager;

/** SIM and network operator reads from TelephonyManager; "" when unknown. */
final class CarrierInfoReader {
    private CarrierInfoReader() {
    }

    private static TelephonyManager telephony(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Throwable t) {
            return null;
        }
    }

    static String getNetworkOperator(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        try {
            String op = tm.getNetworkOperator();
            return op == null ? "" : op;
        } catch (Throwable t) {
            return "";
        }
    }

    /** The first three digits of the network operator (MCC). */
    static String getMcc(Context context) {
        String op = getNetworkOperator(context);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    /** The digits after the MCC (MNC). */
    static String getMnc(Context context) {
        String op = getNetworkOperator(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    static String getSimCarrier(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        try {
            String name = tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Throwable t) {
            return "";
        }
    }

    static String getSimOperator(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        try {
            String op = tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable t) {
            return "";
        }
    }
}
