package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows short toasts (errors, successes, plain messages) over whatever is in front, from any thread. */
public final class ErrorToaster {

    private static final ErrorToaster INSTANCE = new ErrorToaster();

    private final Handler main = new Handler(Looper.getMainLooper());

    private ErrorToaster() {
    }

    public static ErrorToaster getInstance() {
        return INSTANCE;
    }

    public static ErrorToaster instance() {
        return INSTANCE;
    }

    public static ErrorToaster get() {
        return INSTANCE;
    }

    public void show(CharSequence text) {
        toast(text);
    }

    public void show(int resId) {
        toast(text(resId));
    }

    public void showToast(CharSequence text) {
        toast(text);
    }

    public void showRes(int resId) {
        toast(text(resId));
    }

    public void showError(CharSequence text) {
        toast(text);
    }

    public void showError(int resId) {
        toast(text(resId));
    }

    public void showSuccess(CharSequence text) {
        toast(text);
    }

    public void showSuccess(int resId) {
        toast(text(resId));
    }

    private static CharSequence text(int resId) {
        Context context = BusinessContext.getInstance().getAppContext();
        return context == null ? null : context.getText(resId);
    }

    private void toast(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = BusinessContext.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
