package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI thread: at once when called there, else posted to it. */
public final class UiThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
