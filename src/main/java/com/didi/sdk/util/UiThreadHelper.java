package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the UI thread, at once or after a delay. */
public final class UiThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
