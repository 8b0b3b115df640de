package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

/**
 * One pay channel of the cashier: whether it can pay a prepay info and the payment itself, whose
 * end goes to the callback. The channels name their checks in their own ways (checkPaySupport,
 * isAvailable, canPay, ...); each is here with the answer of a channel that needs no check.
 */
public abstract class PayMethod {

    /** The end of one payment through the channel. */
    public interface CallBack {
        void onComplete();

        void onError(int code, String message);

        void onPayFail();
    }

    /** The cashier's parameters of the running payment. */
    public static class PayParams {
        public String token;
        public String selectedDetail;
    }

    public final Context mContext;
    public CallBack mCallBack;
    public String mAppId;
    public PayParams extraParams;
    /** The channel's last result, as it reported it. */
    public ThirdPayResult payResult;

    public PayMethod(Context context) {
        this.mContext = context;
    }

    public PayParams getPayParams() {
        return extraParams;
    }

    public <T> boolean checkPaySupport(T param) {
        return true;
    }

    public <T> boolean checkPayParams(T param) {
        return true;
    }

    public <T> boolean checkPayParam(T param) {
        return true;
    }

    public <T> boolean checkPayResult(T param) {
        return true;
    }

    public <T> boolean isAvailable(T param) {
        return true;
    }

    public <T> boolean isValidInfo(T param) {
        return true;
    }

    public <T> boolean canPay(T param) {
        return true;
    }

    public <T> boolean canProcess(T param) {
        return true;
    }

    public void doPay(PrepayInfo info) {
    }

    public void pay(PrepayInfo info) {
    }

    public int getPayType() {
        return 0;
    }

    public int getChannelType() {
        return 0;
    }

    public int getType() {
        return 0;
    }

    public int getFlags() {
        return 0;
    }

    public int getPayMode() {
        return 0;
    }

    public int getSupportType() {
        return 0;
    }

    public void notifyResult(ThirdPayResult result) {
        this.payResult = result;
        LogUtil.fi("PayMethod", getClass().getSimpleName() + " result: " + result);
    }

    public void notifyPayResult(ThirdPayResult result) {
        notifyResult(result);
    }

    /** Drops the callback: a late result reaches no one. */
    public void release() {
        mCallBack = null;
    }
}
