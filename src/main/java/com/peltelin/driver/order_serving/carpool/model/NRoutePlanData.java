package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One stop of a carpool travel's route plan: the order served at that point. */
public class NRoutePlanData implements Serializable {

    @SerializedName("order_id")
    public String orderId;

    @Override
    public String toString() {
        return "NRoutePlanData{orderId='" + orderId + "'}";
    }
}
