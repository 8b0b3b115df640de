package com.sdk.poibase.model.poi;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

import lf0.DragBorderInfo;

/**
 * Reply of the start-point query at a position: the POIs found there (the first is the centre),
 * the recommended start points, the destinations to suggest, the start fence and drag border.
 */
public class ReverseStationsInfo extends HttpResultBase {
    @SerializedName("city_id")
    public int cityId = -1;
    @SerializedName("search_id")
    public String searchId;
    @SerializedName("lang")
    public String language;
    @SerializedName("rgeo_result")
    public ArrayList<RpcPoi> result;
    @SerializedName("rec_start_points")
    public ArrayList<RpcPoi> recStartPoints;
    @SerializedName("gray_start_points")
    public ArrayList<RpcPoi> grayStartPoints;
    @SerializedName("rec_destination")
    public ArrayList<RpcPoi> recDestination;
    @SerializedName("rec_start_fence_info")
    public FenceInfo startFenceInfo;
    @SerializedName("drag_border_info")
    public DragBorderInfo dragBorderInfo;
    @SerializedName("station_info")
    public StationInfo stationInfo;
    @SerializedName("station_info_v2")
    public StationInfo stationInfoV2;
    /** Card data of the departure recommendation, kept as sent. */
    @SerializedName("departure_rec_card_info")
    public JsonObject depatureRecCardInfor;
    @SerializedName("is_show_passenger_guide")
    public boolean isShowPassengerGuide;

    /** The reverse-geocoded POIs, each stamped with this reply's searchId. */
    public ArrayList<RpcPoi> getStartPoints() {
        return stamp(result);
    }

    /** The recommended start points, each stamped with this reply's searchId. */
    public ArrayList<RpcPoi> getRecommendPoints() {
        return stamp(recStartPoints);
    }

    /** The POI at the queried position: the first reverse-geocoded one, or null. */
    public RpcPoi getCenterPoi() {
        ArrayList<RpcPoi> points = getStartPoints();
        return points == null || points.isEmpty() ? null : points.get(0);
    }

    /**
     * The first recommended start point marked for absorbing, else the centre POI; null when the
     * reply has neither.
     */
    public RpcPoi getDefaultStartPoint() {
        ArrayList<RpcPoi> recommended = getRecommendPoints();
        if (recommended != null) {
            for (RpcPoi poi : recommended) {
                if (poi != null && poi.hasBaseInfo() && poi.base_info.is_recommend_absorb == 1) {
                    return poi;
                }
            }
        }
        return getCenterPoi();
    }

    /** Every POI the reply names, reverse-geocoded ones first, then the recommended ones. */
    public ArrayList<RpcPoi> getPoiList() {
        ArrayList<RpcPoi> all = new ArrayList<>();
        ArrayList<RpcPoi> start = getStartPoints();
        if (start != null) {
            all.addAll(start);
        }
        ArrayList<RpcPoi> recommended = getRecommendPoints();
        if (recommended != null) {
            all.addAll(recommended);
        }
        return all;
    }

    private ArrayList<RpcPoi> stamp(ArrayList<RpcPoi> points) {
        if (points == null) {
            return null;
        }
        for (RpcPoi poi : points) {
            if (poi == null) {
                continue;
            }
            poi.searchId = searchId;
            if (poi.hasBaseInfo()) {
                poi.base_info.searchId = searchId;
            }
        }
        return points;
    }
}
