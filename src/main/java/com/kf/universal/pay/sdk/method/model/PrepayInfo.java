package com.kf.universal.pay.sdk.method.model;

import com.google.gson.Gson;

import java.io.Serializable;

/** The pay server's prepay answer: the parameters of the channel that pays it (one of them is set). */
public class PrepayInfo implements Serializable {
    public WeixinPayModel weixinParams;
    public AliPayModel zfbParams;
    public DidipayModel ddpayModel;
    public MonthPayParams monthPayParams;
    public UnionPayParams unionPayParams;

    /** The monthly-pay order: its id, business info, amount (cents) and contract. */
    public static class MonthPayParams implements Serializable {
        public String orderId;
        public String bizInfo;
        public long actualAmount;
        public String contractInfo;

        public String toJsonString() {
            return new Gson().toJson(this);
        }
    }

    /** The UnionPay order (its transaction number). */
    public static class UnionPayParams implements Serializable {
        public String orderInfo;
    }
}
