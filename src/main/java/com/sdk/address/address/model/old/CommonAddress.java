package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable {
    /**
     * 城市id,注意：这里是area！
     */
    @SerializedName("area")
    public int cityId = 0;
    /***
     *城市名
     */
    @SerializedName("cityname")
    public String cityName;
    @SerializedName("name")
    public String name;
    /**
     * 地址简短显示名称：如大屯路(奥运村)
     */
    @SerializedName("to_name")
    public String displayName;
    /**
     * 地址真实全地址
     */
    @SerializedName("to_address")
    public String address;
    /**
     * 真实地址
     */
    @SerializedName("addr")
    public String addressDetail;
    /**
     * 纬度
     */
    @SerializedName("lat")
    public double latitude;
    /**
     * 经度
     */
    @SerializedName("lng")
    public double longitude;
    /**
     * uid
     */
    @SerializedName("uid")
    public String uid;
    /**
     * searchid
     */
    @SerializedName("searchid")
    public String searchId;
    /**
     * srctag
     */
    @SerializedName("srctag")
    public String srcTag;

    public CommonAddress() {
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * 依次取全地址、真实地址，都为空时取显示名称
     */
    public String getFullAddress() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty address falls through
        // to the next source.
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        }
        // May still return null when all three fields are unset.
        return getDisplayName();
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }

    /**
     * A null source leaves every field at its default: cityId 0, coordinates 0.0, strings null.
     */
    public CommonAddress(Address address) {
        if (address != null) {
            this.cityId = address.cityId;
            this.cityName = address.cityName;
            this.displayName = address.getDisplayName();
            this.address = address.getAddress();
            // Both address fields take the same getAddress() value, so getFullAddress() never
            // falls back to a distinct detail from this constructor.
            this.addressDetail = address.getAddress();
            this.latitude = address.latitude;
            this.longitude = address.longitude;
            this.searchId = address.searchId;
            this.srcTag = address.srcTag;
            this.uid = address.uid;
        }
    }
}
