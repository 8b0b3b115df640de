package com.sdk.poibase.model.city;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A city from the city list service. */
public class RpcCity implements Serializable {
    @SerializedName("cityid")
    public int cityId = -1;
    @SerializedName("name")
    public String name;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("group")
    public String group;
}
