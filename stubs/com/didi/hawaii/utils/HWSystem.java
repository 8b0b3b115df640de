// Stand-in for the map engine's system helper: wall-clock time and the host app's package.
package com.didi.hawaii.utils;

import android.os.Build;

import com.didi.hawaii.basic.HWContextProvider;

public final class HWSystem {
    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getPackageName() {
        return HWContextProvider.getContext() == null ? null : HWContextProvider.getContext().getPackageName();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
