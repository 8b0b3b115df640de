// Stand-in for the UnionPay SDK's entry: the UnionPay payment plug-in is not installed here, so no payment starts.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Starts the UnionPay plug-in on the order; answers PLUGIN_NOT_FOUND. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
