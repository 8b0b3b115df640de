// Stand-in for the payment page SDK's pay task: no payment channel is reachable here, so every payment is answered as failed (never as paid).
package com.fin.pay.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;

public class FinPayTask {

    /** How the payment ended. */
    public interface CallBack {
        void onSuccess();

        void onFailed();

        void onCancel();
    }

    private static final FinPayTask INSTANCE = new FinPayTask();

    private volatile FinPaySDKPayParams payParams;
    private volatile String selectedDetail;
    private volatile CallBack payListener;

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    /** The request of the running payment, or null. */
    public AbsParams getPayParams() {
        return payParams;
    }

    /** The listener of the running payment, or null once it has been answered. */
    public CallBack getPayListener() {
        return payListener;
    }

    /** Starts a payment; it is answered onFailed on the main thread. */
    public void pay(Context context, FinPaySDKPayParams params, String selectedDetail, CallBack callBack) {
        this.payParams = params;
        this.selectedDetail = selectedDetail;
        this.payListener = callBack;
        new Handler(Looper.getMainLooper()).post(() -> {
            CallBack listener = payListener;
            if (listener != callBack) {
                return;
            }
            payListener = null;
            if (listener != null) {
                listener.onFailed();
            }
        });
    }
}
