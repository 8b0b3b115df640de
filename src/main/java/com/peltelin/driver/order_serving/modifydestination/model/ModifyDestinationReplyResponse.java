package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to the driver's reply: the change's outcome. */
public class ModifyDestinationReplyResponse extends BaseNetResponse {

    @SerializedName("data")
    public ModifyDestinationResultModel data;

    @Override
    public String toString() {
        return "ModifyDestinationReplyResponse{errno=" + errno + ", errmsg=" + errmsg + ", data=" + data + '}';
    }
}
