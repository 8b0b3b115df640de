package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

import java.io.Serializable;

/** Reply to the trip-end request. */
public class NTripDetailResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public TripEndDetail data;
}
