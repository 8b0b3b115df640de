package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * Pay method that needs no external channel: support and parameter checks always pass, and paying
 * completes at once.
 */
public class InnerPayMethod extends PayMethod {

    public InnerPayMethod(Context context) {
        super(context);
    }

    @Override
    public <T> boolean checkPaySupport(T param) {
        return true;
    }

    @Override
    public <T> boolean checkPayParams(T param) {
        return true;
    }

    @Override
    public void doPay(PrepayInfo param) {
        // No channel is called, so doPay reports completion synchronously when a callback is set
        // and does nothing otherwise.
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public int getChannelType() {
        return 0;
    }
}
