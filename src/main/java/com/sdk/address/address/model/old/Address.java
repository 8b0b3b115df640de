package com.sdk.address.address.model.old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An address of the old address model: place name, address line, city and coordinates. */
public class Address implements Serializable {
    @SerializedName("area")
    public int cityId;
    @SerializedName("cityname")
    public String cityName;
    @SerializedName("displayname")
    public String displayName;
    @SerializedName("address")
    public String address;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("searchid")
    public String searchId;
    @SerializedName("srctag")
    public String srcTag;
    @SerializedName("uid")
    public String uid;

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }
}
