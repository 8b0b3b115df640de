package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of the city-id lookup: the city, its district and, when asked for, its county. */
public class NGeoReverseResponse extends BaseNetResponse {

    /** The county part. */
    public static class Data {
        @SerializedName("county_id")
        public String countyId;
        @SerializedName("county_name")
        public String countyName;
        @SerializedName("county_code")
        public String countyCode;

        public String getCountyId() {
            return countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCountyCode() {
            return countyCode;
        }
    }

    public Data data;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_id")
    public String districtId;
    @SerializedName("district_name")
    public String districtName;
    public String address;
    @SerializedName("detail_address")
    public String detailAddress;

    public Data getData() {
        return data;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
