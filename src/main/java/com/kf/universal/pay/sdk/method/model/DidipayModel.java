package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** A finance-pay (FinPay) prepay order signed by the merchant. */
public class DidipayModel implements Serializable {
    public String merchant_id;
    public String prepayid;
    public String out_trade_no;
    public String sign;
    public String sign_type;
    public String timeStamp;
    public String nonceStr;
}
