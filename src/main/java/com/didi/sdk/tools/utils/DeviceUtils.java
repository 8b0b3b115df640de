package com.didi.sdk.tools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Device facts read from the system services. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The mobile network operator. */
    public static final class NetworkOperatorHelper {

        private NetworkOperatorHelper() {
        }

        /** MCC+MNC of the registered network, "" when there is none. */
        public static String getOperator(Context context) {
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
    }
}
