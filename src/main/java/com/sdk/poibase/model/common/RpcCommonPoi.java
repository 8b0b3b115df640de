package com.sdk.poibase.model.common;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

/** A saved (common) address. */
public class RpcCommonPoi implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("displayname")
    public String displayName;
    @SerializedName("poi_id")
    public String poi_id;
    @SerializedName("address")
    public String address;
    @SerializedName("address_detail")
    public String addressDetail;
    @SerializedName("search_id")
    public String searchId;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("type")
    public int type;
    @SerializedName("city_id")
    public int cityId = -1;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("country_id")
    public int countryID = -1;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("srctag")
    public String srcTag;
    @SerializedName("special_poi_tag")
    public String specialPoiTag;
    @SerializedName("base_info")
    public RpcPoiBaseInfo base_info;

    public boolean hasBaseInfo() {
        return base_info != null;
    }
}
