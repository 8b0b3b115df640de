package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a toast of the given length from any thread. */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(final CharSequence text, final int duration) {
        final Context context = BusinessContext.getInstance().getAppContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
    }
}
