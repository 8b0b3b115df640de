package com.peltelin.driver.order_serving.charge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The running fee of an order in trip. */
public class NOrderRealTimeFee implements Serializable {
    @SerializedName("oid")
    public String mOrderId;
    @SerializedName("total_fee")
    public double mTotalFee;
}
