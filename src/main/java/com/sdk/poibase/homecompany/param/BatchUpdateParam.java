package com.sdk.poibase.homecompany.param;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** Body of the home/company batch update: the user's two points, their update time and the sync switch. */
public class BatchUpdateParam implements Serializable {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("address_type")
    public int addressType;
    @SerializedName("home_info")
    public RpcPoi homeInfo;
    @SerializedName("company_info")
    public RpcPoi companyInfo;
    @SerializedName("update_time")
    public int updateTime;
    @SerializedName("requester_type")
    public String requesterType;
    @SerializedName("switch_status")
    public int switchStatus;

    @Override
    public String toString() {
        return "BatchUpdateParam{userId=" + userId + ", addressType=" + addressType + ", updateTime=" + updateTime
                + ", requesterType=" + requesterType + ", switchStatus=" + switchStatus
                + ", homeInfo=" + homeInfo + ", companyInfo=" + companyInfo + '}';
    }
}
