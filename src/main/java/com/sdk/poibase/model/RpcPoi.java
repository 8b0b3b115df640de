package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A POI: base info, extra info and the search that returned it. */
public class RpcPoi implements Serializable {
    @SerializedName("base_info")
    public RpcPoiBaseInfo base_info;
    @SerializedName("extend_info")
    public RpcPoiExtendInfo extend_info;
    @SerializedName("search_id")
    public String searchId;
    public long curTimeMills;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    public boolean hasBaseInfo() {
        return base_info != null;
    }

    /** Base info is there and its coordinate is usable. */
    public boolean isBaseInfoValid() {
        return base_info != null && !(base_info.lat == 0 && base_info.lng == 0)
                && Math.abs(base_info.lat) <= 90 && Math.abs(base_info.lng) <= 180;
    }

    public boolean isValid() {
        return isBaseInfoValid();
    }

    @Override
    public String toString() {
        return "RpcPoi{base_info=" + base_info + ", searchId=" + searchId + "}";
    }
}
