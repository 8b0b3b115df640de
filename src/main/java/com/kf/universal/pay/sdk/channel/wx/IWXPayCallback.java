package com.kf.universal.pay.sdk.channel.wx;

/** Told how WeChat ended the payment. */
public interface IWXPayCallback {
    void onPayResult(WXPayResult result);
}
