package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Message-box reply for the serving status bar; the same GetMsgBox also arrives by push. */
public class MsgBoxData extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public GetMsgBox data;

    public static class GetMsgBox implements Serializable {

        @SerializedName("oid")
        public String orderId;

        /** Order stage the message belongs to; a message of a lower stage never replaces a higher one. */
        @SerializedName("status")
        public int status;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;
    }
}
