package q70;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM's operator name, for the pay request headers. */
public final class SimInfoUtil {
    private SimInfoUtil() {
    }

    /** The SIM operator's name, or "" without a SIM or telephony. */
    public static String getSimName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
