package com.kf.universal.pay.sdk.channel.wx;

/** WeChat's answer to a pay request: 0 paid, -2 cancelled by the user, anything else failed. */
public class WXPayResult {
    public final int errCode;
    public final String errStr;

    public WXPayResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
