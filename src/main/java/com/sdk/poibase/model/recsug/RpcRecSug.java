package com.sdk.poibase.model.recsug;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.ArrayList;

/** Reply of the recommend/suggest POI search. */
public class RpcRecSug extends HttpResultBase {
    @SerializedName("search_id")
    public String search_id;
    @SerializedName("search_name")
    public String search_name;
    @SerializedName("result")
    public ArrayList<RpcPoi> result;
    @SerializedName("rec_poi_list")
    public ArrayList<RpcPoi> rec_poi_list;
    @SerializedName("common_poi")
    public ArrayList<RpcCommonPoi> common_poi;
    @SerializedName("home_poi")
    public RpcPoi home_poi;
    @SerializedName("company_poi")
    public RpcPoi company_poi;
    @SerializedName("home_company_switch")
    public int homeCompanySwitch;
    @SerializedName("update_time")
    public int updateTime;
    @SerializedName("tips_bar_info")
    public TipsBarInfo tipsBarInfo;
    @SerializedName("tips_info")
    public TipsInfo tips_info;
    @SerializedName("extra_info")
    public String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    /** The search a recommendation came from, for tracking. */
    public static class SearchInfo {
        public String search_id;
        public String search_name;
    }

    public static class TrackParameter {
    }

    public static class ChildTrackParameter {
    }
}
