package com.didi.sdk.util;

import android.content.Context;

/** Status bar measures, as the tools' StatusBarUtil reads them. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return com.didi.sdk.tools.utils.StatusBarUtil.getStatusBarHeight(context);
    }
}
