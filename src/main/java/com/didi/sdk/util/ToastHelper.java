package com.didi.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short system toasts, shown from any thread (posted to the main thread when needed). */
public final class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShortInfo(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
