package com.sdk.poibase.model.startpoint;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 起点信息
 */
public class StartPointInfo extends HttpResultBase {

    @SerializedName("city")
    public String city;

    @SerializedName("city_id")
    public int cityId=-1;

    @SerializedName("search_id")
    public String searchId;

    @SerializedName("country_id")
    public int countryId=-1;

    @SerializedName("country_code")
    public String countryCode; // US等

    @SerializedName("canonical_country_code")
    public String canonicalCountryCode; // US等

    @SerializedName("lang")
    public String language;

    /**
     * 车站信息
     */
    @SerializedName("station_info")
    public StationInfo stationInfo;
    @SerializedName("rgeo_result")
    public ArrayList<RpcPoi> result;//逆地理位置

    // 推荐起点
    @SerializedName("rec_start_points")
    public ArrayList<RpcPoi> recStartPoints;

    // 目的地列表
    @SerializedName("rec_destination")
    public ArrayList<RpcPoi> recDestination;

    // 拼车trace id
    @SerializedName("carpool_require_trace_id")
    public String carpollTraceId;

    /**
     * 叫车 {@link com.sdk.poibase.model.startpoint.CarTypeStartPointInfo}
     *车型起点信息数据结构
     */
    @SerializedName("poi_site")
    public List<CarTypeStartPointInfo> allTypePointInfo;

    //允许上车的电子围栏信息
    @SerializedName("rec_start_fence_info")
    public FenceInfo startFenceInfo;

    //是否显示车站信息
    @SerializedName("main_scene_show_station_info")
    public int showStationInfo;

    /**
     * Returns the reverse-geocode list itself, stamping this response's searchId onto each POI and
     * its base_info, so callers see the same instances mutated; null or empty is returned as is.
     */
    public ArrayList<RpcPoi> getResultPoints() {
        if (CollectionUtil.isEmpty(result)) {
            return result;
        }
        for (RpcPoi item : result) {
            item.searchId = searchId;
            if (item.hasBaseInfo()) {
                item.base_info.searchId = searchId;
            }
        }
        return result;
    }

    /**
     * 推荐绝对上车点
     */
    public RpcPoi getRecommendStartPoint() {
        // 如果有上车点,优先取上车点中的推荐绝对上车点,如果没有取起点POI中的第一个
        RpcPoi absorbRpcPoi = null;
        // Only the first recommended start point whose base_info has is_recommend_absorb == 1 is
        // chosen; items before it still get searchId stamped, items after the match are left
        // untouched.
        if (!CollectionUtil.isEmpty(recStartPoints)) {
            for (RpcPoi item : recStartPoints) {
                item.searchId = searchId;
                if (item.hasBaseInfo()) {
                    item.base_info.searchId = searchId;
                    if (item.hasBaseInfo() && item.base_info.is_recommend_absorb == 1) {
                        absorbRpcPoi = item;
                        break;
                    }
                }
            }
        }
        // Fallback when no absorb point exists: the first reverse-geocode POI, whose base_info
        // searchId is not set here, only its own searchId.
        if (absorbRpcPoi == null && !CollectionUtil.isEmpty(result)) {
            absorbRpcPoi = result.get(0);
        }
        // 设置searchId
        if (absorbRpcPoi != null) {
            absorbRpcPoi.searchId = searchId;
        }
        // Null when both recStartPoints and result are null or empty.
        return absorbRpcPoi;
    }

    /**
     * Same stamping as getResultPoints, applied to the list held by this object.
     */
    public ArrayList<RpcPoi> getRecStartPoints() {
        if (CollectionUtil.isEmpty(recStartPoints)) {
            return recStartPoints;
        }
        for (RpcPoi item : recStartPoints) {
            item.searchId = searchId;
            if (item.hasBaseInfo()) {
                item.base_info.searchId = searchId;
            }
        }
        return recStartPoints;
    }

}
