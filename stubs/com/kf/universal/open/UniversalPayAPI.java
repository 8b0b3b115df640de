// Stand-in for the cashier SDK's entry: no payment can be made here, so every payment is answered as not paid (cancelled).
package com.kf.universal.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

public final class UniversalPayAPI {

    private static volatile boolean paid;
    private static volatile UniversalPayParams lastParams;

    private UniversalPayAPI() {
    }

    /** Opens the cashier for one payment; the answer comes on the main thread. */
    public static void startPayActivity(Activity activity, UniversalPayParams params, PayCallback callback) {
        lastParams = params;
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (answer) {
                callback.onSuccess();
            } else {
                callback.onCancel();
            }
        });
    }

    /** The parameters of the last payment started. */
    public static UniversalPayParams getLastParams() {
        return lastParams;
    }

    /** For a test's own call only: whether later payments are answered as paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
