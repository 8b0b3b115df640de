package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Server-side status of each order of a travel. */
public class NOrderStateResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public Data mData;

    public static class Data implements Serializable {
        @SerializedName("orders")
        public List<NOrderState> orders;
    }

    public static class NOrderState implements Serializable {
        @SerializedName("oid")
        public String oid;

        /** 1 when the server knows the order for this driver, 0 otherwise. */
        @SerializedName("is_legal")
        public int mIsLegal;

        @SerializedName("order_status")
        public int mOrderStatus;
    }
}
