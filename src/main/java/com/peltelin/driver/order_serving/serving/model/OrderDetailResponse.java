package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Detail of the serving order; a travel arrives as one order carrying its sub-orders. */
public class OrderDetailResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public NOrderInfo mCurOrder;
}
