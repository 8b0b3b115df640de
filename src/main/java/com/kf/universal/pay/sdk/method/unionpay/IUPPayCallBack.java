package com.kf.universal.pay.sdk.method.unionpay;

/** Told UnionPay's answer: "success", "cancel", or anything else for a failure. */
public interface IUPPayCallBack {
    void onResult(String result);
}
