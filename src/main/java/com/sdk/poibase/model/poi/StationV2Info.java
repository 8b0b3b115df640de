package com.sdk.poibase.model.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A station that a pickup POI belongs to, as the POI server sends it: its trace id tells one station showing from another. */
public class StationV2Info implements Serializable {
    @SerializedName("station_trace_id")
    public String station_trace_id;
}
