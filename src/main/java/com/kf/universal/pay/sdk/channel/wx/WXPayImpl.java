package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * WeChat Pay through the WeChat SDK. The answer comes back through the app's WeChat entry screen
 * (WXPayEntryHandler) to the callback of the running payment.
 */
public class WXPayImpl implements IWXPayApi {
    static volatile IWXPayCallback callback;

    public final Context context;
    public IWXAPI api;

    public WXPayImpl(Context context) {
        this.context = context;
    }

    @Override
    public void registerApp(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    @Override
    public void unregisterApp() {
        if (api != null) {
            api.unregisterApp();
        }
    }

    /** WeChat is installed and new enough to pay. */
    @Override
    public boolean isSupportPay() {
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public boolean isSupportPayHK() {
        return isSupportPay();
    }

    @Override
    public void setCallback(IWXPayCallback payCallback) {
        callback = payCallback;
    }

    @Override
    public void removeCallback() {
        callback = null;
    }

    @Override
    public void sendPay(HashMap<String, Object> params) {
        PayReq req = new PayReq();
        req.appId = str(params.get("appid"));
        req.partnerId = str(params.get("partnerid"));
        req.prepayId = str(params.get("prepayid"));
        req.nonceStr = str(params.get("noncestr"));
        req.timeStamp = str(params.get("timestamp"));
        req.packageValue = str(params.get("package"));
        req.sign = str(params.get("sign"));
        if (api == null || !api.sendReq(req)) {
            deliver(new WXPayResult(BaseResp.ErrCode.ERR_SENT_FAILED, "not sent to WeChat"));
        }
    }

    @Override
    public void sendHKPay(HashMap<String, Object> params) {
        sendPay(params);
    }

    static void deliver(WXPayResult result) {
        IWXPayCallback cb = callback;
        if (cb != null) {
            cb.onPayResult(result);
        }
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
