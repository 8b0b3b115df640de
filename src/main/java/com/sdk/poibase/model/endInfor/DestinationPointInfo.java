package com.sdk.poibase.model.endInfor;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;

/**
 * Reply of the destination query: the end point found at the searched position, the recommended
 * end points, the POIs at that position that a drag may snap to, and the drop-off fence.
 */
public class DestinationPointInfo extends HttpResultBase {
    @SerializedName("city_id")
    public int cityId = -1;
    @SerializedName("search_id")
    public String searchId;
    @SerializedName("lang")
    public String language;
    @SerializedName("end_poi")
    public RpcPoi endPoi;
    @SerializedName("default_end_poi")
    public RpcPoi defaultEndPoi;
    @SerializedName("destination_poi")
    public RpcPoi destinationPoi;
    @SerializedName("rec_end_points")
    public ArrayList<RpcPoi> recEndPoints;
    @SerializedName("candidate_pois")
    public ArrayList<RpcPoi> candidatePois;
    @SerializedName("drop_off_fence_info")
    public FenceInfo dropOffFenceInfoArray;
    @SerializedName("park_infor")
    public DestationParkInfor parkInfor;
    /** Tags of the geofences the destination lies in. */
    @SerializedName("geofence_tags")
    public ArrayList<String> geofenceTags;

    public RpcPoi getEndPoi() {
        return endPoi;
    }

    public RpcPoi getDefaultEndPoi() {
        return defaultEndPoi;
    }

    public RpcPoi getDestinationPoi() {
        return destinationPoi;
    }

    /** Never null: an absent list reads as empty. */
    public ArrayList<RpcPoi> getRecEndPoints() {
        if (recEndPoints == null) {
            recEndPoints = new ArrayList<>();
        }
        return recEndPoints;
    }

    /** Never null: an absent list reads as empty. */
    public ArrayList<RpcPoi> getCandidatePois() {
        if (candidatePois == null) {
            candidatePois = new ArrayList<>();
        }
        return candidatePois;
    }
}
