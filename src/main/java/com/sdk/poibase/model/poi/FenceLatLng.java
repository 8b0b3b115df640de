package com.sdk.poibase.model.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A fence polygon vertex. */
public class FenceLatLng implements Serializable {
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
}
