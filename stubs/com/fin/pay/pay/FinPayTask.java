// Stand-in for the payment page SDK's pay task: opens the SDK's cashier screen (the app's pay page) for the payment on the pay server; how it ends comes from that page (the pay server stand-in leaves every order unpaid unless a test sets it paid).
package com.fin.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPaySDKPayParamsWrapper;

import m70.FinPayApi;

public class FinPayTask {

    /** How the payment ended. */
    public interface CallBack {
        void onSuccess();

        void onFailed();

        void onCancel();
    }

    private static final FinPayTask INSTANCE = new FinPayTask();

    private volatile FinPaySDKPayParams payParams;
    private volatile CallBack payListener;

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    /** The request of the running payment, or null. */
    public AbsParams getPayParams() {
        return payParams;
    }

    /** The listener of the running payment, or null. */
    public CallBack getPayListener() {
        return payListener;
    }

    /** Starts a payment: the pay server API is set to its order and the cashier opens. */
    public void pay(Context context, FinPaySDKPayParams params, String selectedDetail, CallBack callBack) {
        this.payParams = params;
        this.payListener = callBack;
        FinPayApi.getInstance().init(context, params);
        FinPaySDKPayParamsWrapper wrapper = new FinPaySDKPayParamsWrapper();
        wrapper.payParams = params;
        wrapper.selectedDetail = selectedDetail;
        Intent intent = new Intent(context, FinPayCashierActivity.class).putExtra(FinPayCashierActivity.KEY_PARAMS, wrapper);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
