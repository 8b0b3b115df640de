package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the city-id lookup. The getters carry the names its caller uses; each reads the field
 * that the caller stores in that place (country, city id and name, county id and name, district
 * code).
 */
public class NGeoReverseResponse extends BaseNetResponse {

    /** With is_need_county: the county-level city that replaces the city. */
    public static class Data {
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("district_code")
        public String districtCode;

        /** The city id. */
        public String getCountyId() {
            return cityId;
        }

        /** The city name. */
        public String getCountyName() {
            return cityName;
        }

        /** The district code. */
        public String getCountyCode() {
            return districtCode;
        }
    }

    public Data data;
    public String country;
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("county_id")
    public String countyId;
    @SerializedName("county_name")
    public String countyName;

    public Data getData() {
        return data;
    }

    /** The country. */
    public String getCityName() {
        return country;
    }

    /** The city id. */
    public String getDistrictId() {
        return cityId;
    }

    /** The city name. */
    public String getDistrictName() {
        return cityName;
    }

    /** The county id. */
    public String getAddress() {
        return countyId;
    }

    /** The county name. */
    public String getDetailAddress() {
        return countyName;
    }
}
