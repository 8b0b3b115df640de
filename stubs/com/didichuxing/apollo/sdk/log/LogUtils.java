// Stand-in for the remote-toggle SDK's log switch.
package com.didichuxing.apollo.sdk.log;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG = false;

    public static void log(String msg) {
        if (DEBUG) {
            Log.d("Apollo", String.valueOf(msg));
        }
    }
}
