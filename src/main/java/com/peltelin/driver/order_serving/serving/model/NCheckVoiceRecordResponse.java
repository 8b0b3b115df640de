package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the voice-record check: the orders whose recording goes on after the trip, each with
 * its extension time in seconds.
 */
public class NCheckVoiceRecordResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {

        @SerializedName("order_list")
        public ArrayList<RecordData> orderList;

        public static class RecordData implements Serializable {

            @SerializedName("oid")
            public String orderId;

            @SerializedName("base_product_id")
            public String baseProductId;

            @SerializedName("voice_record_extension_time")
            public Integer voiceRecordExtensionTime;
        }
    }
}
