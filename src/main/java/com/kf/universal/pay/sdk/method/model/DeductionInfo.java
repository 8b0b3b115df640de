package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** A deduction applied to the payment; type 1 is a coupon, with its coupon id. */
public class DeductionInfo implements Serializable {
    public int type;
    public String couponId;
}
