package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one loading dialog of the app: a spinner with an optional message on the activity in front. */
public final class Loadings {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;
    private static Activity owner;
    private static final Runnable TIMEOUT = Loadings::hideNow;

    private Loadings() {
    }

    /** Shows the loading dialog; a timeout above 0 (seconds) closes it by itself. */
    public static void show(final Context context, final String msg, final boolean cancelable, final long timeoutSeconds,
                            final DialogInterface.OnCancelListener onCancel) {
        run(() -> showNow(InfoDialogs.activityOf(context), msg, cancelable, timeoutSeconds, onCancel));
    }

    public static void hide() {
        run(Loadings::hideNow);
    }

    /** Hides the loading dialog when it belongs to this activity (any activity when null). */
    public static void hide(final Activity activity) {
        run(() -> {
            if (activity == null || activity == owner) {
                hideNow();
            }
        });
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    static Dialog current() {
        return dialog;
    }

    private static void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static void showNow(Activity activity, String msg, boolean cancelable, long timeoutSeconds,
                                DialogInterface.OnCancelListener onCancel) {
        hideNow();
        if (!InfoDialogs.usable(activity)) {
            return;
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        if (msg != null && !msg.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(msg);
            text.setGravity(Gravity.CENTER);
            box.addView(text);
        }
        Dialog d = new Dialog(activity);
        d.setContentView(box);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(false);
        if (onCancel != null) {
            d.setOnCancelListener(onCancel);
        }
        d.show();
        dialog = d;
        owner = activity;
        if (timeoutSeconds > 0) {
            MAIN.postDelayed(TIMEOUT, timeoutSeconds * 1000L);
        }
    }

    private static void hideNow() {
        MAIN.removeCallbacks(TIMEOUT);
        Dialog d = dialog;
        dialog = null;
        owner = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window is already gone with its activity
            }
        }
    }
}
