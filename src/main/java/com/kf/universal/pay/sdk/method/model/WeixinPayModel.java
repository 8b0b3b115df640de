package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** A WeChat Pay prepay order, as WeChat's pay request needs it. */
public class WeixinPayModel implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageName;
    public String sign;
}
