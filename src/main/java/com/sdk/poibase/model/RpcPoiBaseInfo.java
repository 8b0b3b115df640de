package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Base fields of a POI as the POI service returns them. */
public class RpcPoiBaseInfo implements Serializable, Cloneable {
    @SerializedName("poi_id")
    public String poi_id;
    @SerializedName("displayname")
    public String displayname;
    @SerializedName("address")
    public String address;
    @SerializedName("addressAll")
    public String addressAll;
    @SerializedName("fullname")
    public String fullname;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("city_id")
    public int city_id = -1;
    @SerializedName("city_name")
    public String city_name;
    @SerializedName("country_id")
    public int countryId = -1;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("srctag")
    public String srctag;
    @SerializedName("coordinate_type")
    public String coordinate_type;
    @SerializedName("searchId")
    public String searchId;
    @SerializedName("is_recommend_absorb")
    public int is_recommend_absorb;
    @SerializedName("special_poi_tag")
    public String specialPoiTag;
    @SerializedName("walk_distance")
    public int walkDistance;
    @SerializedName("walk_time")
    public int walkTime;
    @SerializedName("confirm_pop_reason")
    public String confirmPopReason;
    @SerializedName("confirm_pop")
    public int confirmPop;
    @SerializedName("text_type")
    public int textType;
    @SerializedName("count_down_time")
    public int countDownTime;
    @SerializedName("poi_tag")
    public ArrayList<PoiTag> poi_tag;

    public static class PoiTag implements Serializable {
        @SerializedName("name")
        public String name;
    }

    @Override
    public RpcPoiBaseInfo clone() {
        try {
            RpcPoiBaseInfo c = (RpcPoiBaseInfo) super.clone();
            if (poi_tag != null) c.poi_tag = new ArrayList<>(poi_tag);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{poi_id=" + poi_id + ", displayname=" + displayname + ", address=" + address
                + ", lat=" + lat + ", lng=" + lng + ", city_id=" + city_id + ", srctag=" + srctag + "}";
    }
}
