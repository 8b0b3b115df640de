package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Masked number to call the passenger of an order. */
public class NGetVirtualPhoneResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public VirtualPhone data;

    public static class VirtualPhone implements Serializable {

        @SerializedName("phone")
        public String mPhone;
    }
}
