package com.sdk.poibase.model.reversegeo;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/** Reply of reverse geocoding: POIs at a point, nearest first. */
public class ReverseGeoResult extends HttpResultBase {
    @SerializedName("search_id")
    public String searchId;
    @SerializedName("rego_result")
    public ArrayList<RpcPoi> rego_result;
}
