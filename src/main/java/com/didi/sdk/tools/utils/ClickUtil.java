package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Guards against double taps: a click within 500 ms of the previous one is "fast". */
public final class ClickUtil {

    private static final long MIN_INTERVAL_MS = 500;
    private static long sLastClick;

    private ClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < MIN_INTERVAL_MS;
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
