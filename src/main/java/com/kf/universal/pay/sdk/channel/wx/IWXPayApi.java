package com.kf.universal.pay.sdk.channel.wx;

import java.util.HashMap;

/** WeChat Pay for the cashier: registration of the app id, support checks and the pay request. */
public interface IWXPayApi {
    void registerApp(String appId);

    void unregisterApp();

    boolean isSupportPay();

    boolean isSupportPayHK();

    void setCallback(IWXPayCallback callback);

    void removeCallback();

    void sendPay(HashMap<String, Object> params);

    void sendHKPay(HashMap<String, Object> params);
}
