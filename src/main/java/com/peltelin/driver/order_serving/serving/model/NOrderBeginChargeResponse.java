package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply to "passenger on board, start charging". */
public class NOrderBeginChargeResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public BeginChargeData data;

    public static class BeginChargeData implements Serializable {

        /** A verification page to open before the charge may start; empty when none. */
        @SerializedName("intercept_url")
        public String intercept_url;

        @SerializedName("record_info")
        public RecordInfo recordInfo;
    }
}
