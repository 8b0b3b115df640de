// Stand-in for the cashier SDK's entry: the payment goes to the finance-pay channel (FinPayMethod), whose cashier pages say how it ended; no payment channel is reachable, so the pay server leaves it unpaid unless a test sets the order paid.
package com.kf.universal.open;

import android.app.Activity;

import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.sdk.method.finpay.FinPayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.DidipayModel;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public final class UniversalPayAPI {

    private static volatile UniversalPayParams lastParams;

    private UniversalPayAPI() {
    }

    /** Opens the cashier for one trade of the payer (outToken): paid ends as onSuccess, anything else as onCancel. */
    public static void startPayActivity(Activity activity, UniversalPayParams params, PayCallback callback) {
        lastParams = params;
        FinPayMethod<PrepayInfo> method = new FinPayMethod<>(activity);
        method.extraParams = new PayMethod.PayParams();
        method.extraParams.token = params.outToken;
        method.mCallBack = new PayMethod.CallBack() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                callback.onCancel();
            }

            @Override
            public void onPayFail() {
                callback.onCancel();
            }
        };
        PrepayInfo info = new PrepayInfo();
        info.ddpayModel = new DidipayModel();
        info.ddpayModel.out_trade_no = params.outTradeId;
        method.pay(info);
    }

    /** The parameters of the last payment started. */
    public static UniversalPayParams getLastParams() {
        return lastParams;
    }
}
