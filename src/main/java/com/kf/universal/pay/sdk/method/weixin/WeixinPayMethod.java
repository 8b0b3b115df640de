package com.kf.universal.pay.sdk.method.weixin;

import android.content.Context;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.channel.wx.IWXPayApi;
import com.kf.universal.pay.sdk.channel.wx.IWXPayCallback;
import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

import java.util.HashMap;

/**
 * 微信支付渠道
 */
public class WeixinPayMethod<T extends PrepayInfo> extends PayMethod {

    // 用户取消
    public static final int CANCEL_CODE = -2;

    private IWXPayApi mPayHelper;
    private int mChannelType;

    public WeixinPayMethod(Context context, int channelType) {
        super(context);
        this.mPayHelper = new WXPayImpl(context);
        this.mChannelType = channelType;
    }

    /**
     * 注册 WXPayApi 的异步回调
     */
    public final void registerCallback() {
        mPayHelper.setCallback(wxCallback);
    }

    /**
     * 将后台返回的支付信息拼装成 WXPayApi 需要的 HashMap 对象
     */
    public final HashMap<String, Object> buildParams(WeixinPayModel params) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("appid", params.appId);
        paramMap.put("partnerid", params.partnerId);
        paramMap.put("prepayid", params.prepayId);
        paramMap.put("noncestr", params.nonceStr);
        paramMap.put("timestamp", params.timestamp);
        paramMap.put("package", params.packageName);
        paramMap.put("sign", params.sign);
        // businessType is always sent as "1", whatever the input model holds.
        paramMap.put("businessType", "1");
        return paramMap;
    }

    @Override
    public <T> boolean checkPaySupport(T param) {
        LogUtil.fi("WXPayMethod", "checkPaySupport");
        PrepayInfo info = (PrepayInfo) param;
        try {
            // registerApp needs mAppId before either support check runs; a null info or
            // weixinParams throws here and is rethrown.
            mAppId = info.weixinParams.appId;
            mPayHelper.registerApp(mAppId);
            boolean isPaySupported = false;
            // 173: 香港微信支付渠道
            if (getChannelType() == 173) {
                LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPayHK() = "
                        + mPayHelper.isSupportPayHK());
                isPaySupported = mPayHelper.isSupportPayHK();
            } else {
                LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPay() = "
                        + mPayHelper.isSupportPay());
                isPaySupported = mPayHelper.isSupportPay();
            }
            // An unsupported result is reported through notifyResult before returning false.
            if (!isPaySupported) {

                notifyResult(ThirdPayResult.NOT_SUPPORT);
            }
            return isPaySupported;
        } catch (Exception e) {

            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void release() {
        // The callback is removed before unregistering so no late result is delivered after
        // release.
        mPayHelper.removeCallback();
        mPayHelper.unregisterApp();
        super.release();
    }

    @Override
    public <T> boolean checkPayParams(T param) {
        PrepayInfo info = (PrepayInfo) param;
        // Returns false for a null info or missing weixinParams; doPay reads weixinParams without
        // a null check.
        return info == null || info.weixinParams == null ? false : true;
    }

    @Override
    public void doPay(PrepayInfo info) {
        // The callback is registered before sending so the asynchronous result reaches wxCallback.
        registerCallback();
        WeixinPayModel weixinParams = info.weixinParams;
        // 173: 香港微信支付渠道
        if (getChannelType() == 173) {
            LogUtil.fi("WXPayMethod", "dopay by WXHK");
            mPayHelper.sendHKPay(buildParams(weixinParams));
        } else {
            LogUtil.fi("WXPayMethod", "dopay by WX");
            mPayHelper.sendPay(buildParams(weixinParams));
        }
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public int getChannelType() {

        return mChannelType;
    }

    private IWXPayCallback wxCallback = new IWXPayCallback() {

        @Override
        public void onPayResult(WXPayResult result) {
            // Only errCode 0 counts as success; every other code reports an error through
            // mCallBack.
            if (result.errCode == 0) {
                // pay success
                if (mCallBack != null) {
                    mCallBack.onComplete();
                    LogUtil.fi("WXPayMethod", "onComplete()");
                }
                notifyResult(ThirdPayResult.PAY_SUCCESS);
            } else {
                // pay fail
                if (mCallBack != null) {
                    int errCode = 0;
                    // The channel's cancel code -2 maps to 1; every other failure maps to 5, while
                    // the raw code is only logged.
                    if (result.errCode == CANCEL_CODE) {
                        // 1: 用户取消
                        errCode = 1;
                        notifyResult(ThirdPayResult.PAY_CANCEL);
                    } else {
                        // 5: 其他支付失败
                        errCode = 5;
                        notifyResult(ThirdPayResult.PAY_FAIL);
                    }
                    mCallBack.onError(errCode, result.errStr);
                    LogUtil.fi("WXPayMethod", "onError code:  " + result.errCode + ", errStr: "
                            + result.errStr);
                }
            }
        }
    };
}
