// Stand-in for the payment sign SDK's logger: debug and file-info lines go to android.util.Log.
package com.didi.payment.sign.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** "File info": an info line the SDK also keeps in its log file. */
    public static void fi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
