// Stand-in for the UnionPay SDK's log helper: writes to logcat.
package com.unionpay.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    /** A debug line under the tag. */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
