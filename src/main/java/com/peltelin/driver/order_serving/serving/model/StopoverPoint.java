package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A stop on the way to the destination; status 0 means it is still to be passed. */
public class StopoverPoint implements Serializable {

    @SerializedName("stop_id")
    public String stopId;

    @SerializedName("poi_id")
    public String poiId;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("status")
    public int status;

    @Override
    public String toString() {
        return "StopoverPoint{stopId=" + stopId + ", name=" + name + ", lat=" + lat + ", lng=" + lng + ", status=" + status + '}';
    }
}
