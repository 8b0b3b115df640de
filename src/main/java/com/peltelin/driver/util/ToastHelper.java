package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** The driver app's toasts on the application context, shown from any thread. */
public final class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    private static void show(CharSequence text, int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        final Context context;
        try {
            context = com.didi.sdk.tools.utils.ktx.AppContextKt.getAppContext();
        } catch (RuntimeException e) { // not initialised yet
            return;
        }
        Runnable r = () -> Toast.makeText(context, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showInfo(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showError(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showInfoLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showInfoLongRes(int resId) {
        try {
            show(com.didi.sdk.tools.utils.ktx.AppContextKt.getAppContext().getString(resId), Toast.LENGTH_LONG);
        } catch (RuntimeException ignored) { // not initialised yet
        }
    }
}
