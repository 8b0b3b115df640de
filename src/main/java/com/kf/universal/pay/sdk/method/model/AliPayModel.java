package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** An Alipay order string, or an alipays:// link for password-free signing. */
public class AliPayModel implements Serializable {
    public String payString;
}
