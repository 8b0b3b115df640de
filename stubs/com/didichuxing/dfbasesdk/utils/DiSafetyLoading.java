// Stand-in for the face SDK base library's loading indicator: a small non-cancellable dialog with a spinner (or the given icon).
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DiSafetyLoading {

    /** Told when the indicator is shown and when it goes. */
    public interface LoadingListener {
        void onShow();

        void onDismiss();
    }

    private final Context context;
    private int iconRes;
    private LoadingListener listener;
    private Dialog dialog;
    private String message;

    public DiSafetyLoading(Context context) {
        this.context = context;
    }

    public DiSafetyLoading setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DiSafetyLoading setMessage(String message) {
        this.message = message;
        return this;
    }

    public DiSafetyLoading setLoadingIcon(int iconRes) {
        return setIcon(iconRes);
    }

    public DiSafetyLoading setLoadingListener(LoadingListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        if (message != null) {
            dialog.setTitle(message);
        }
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            dialog.setContentView(icon);
        } else {
            dialog.setContentView(new ProgressBar(context));
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void showLoading() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }
}
