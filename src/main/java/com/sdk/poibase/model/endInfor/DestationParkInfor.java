package com.sdk.poibase.model.endInfor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Parking data of a destination; parkLineList is the park line data, empty when there is none. */
public class DestationParkInfor implements Serializable {
    @SerializedName("park_line_list")
    public String parkLineList;
}
