package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply to "arrived at the pick-up point". */
public class NOrderArrivedResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public ArrivedData data;

    public static class ArrivedData implements Serializable {

        @SerializedName("late_control")
        public OrderLateControl lateControl;

        /** Set when the server holds the driver back (e.g. too far from the pick-up point). */
        @SerializedName("intercept_url")
        public String intercept_url;

        @SerializedName("intercept_msg")
        public String interceptMsg;
    }
}
