package com.sdk.poibase.model.common;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/** Reply listing the user's common addresses. */
public class RpcCommon extends HttpResultBase {
    @SerializedName("search_id")
    public String search_id;
    @SerializedName("common_addresses")
    public ArrayList<RpcCommonPoi> commonAddresses;
    @SerializedName("home_company_switch")
    public int homeCompanySwitch;
}
