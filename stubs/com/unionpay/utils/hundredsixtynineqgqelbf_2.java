// Stand-in for the UnionPay SDK's log helper (obfuscated name kept as callers use it): writes to logcat.
package com.unionpay.utils;

import android.util.Log;

public final class hundredsixtynineqgqelbf_2 {
    private hundredsixtynineqgqelbf_2() {
    }

    /** A debug line under the tag. */
    public static void hundredsixtynineymxpzymyc(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
