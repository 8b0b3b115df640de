package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The travel a carpool order belongs to; travel status 2 started, 3 in trip, 4 and up finished. */
public class TravelInfo implements Serializable {

    @SerializedName("travel_id")
    private String travelId;

    @SerializedName("travel_status")
    private Integer travelStatus;

    public String getTravelId() {
        return travelId;
    }

    public Integer getTravelStatus() {
        return travelStatus;
    }
}
