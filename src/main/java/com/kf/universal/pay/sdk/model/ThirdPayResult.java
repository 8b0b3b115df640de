package com.kf.universal.pay.sdk.model;

/** How a third-party pay channel ended a payment. */
public enum ThirdPayResult {
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL,
    PAY_UNKNOW,
    NOT_SUPPORT
}
