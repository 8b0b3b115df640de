package com.sdk.poibase.model.parkline;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

/**
 * Reply of the parking-line query: the park area (Base64 of the map engine's line data), the
 * marker that names it and the lowest zoom level at which the marker shows.
 */
public class ParkLineInfo extends HttpResultBase {
    @SerializedName("search_id")
    public String searchId;
    @SerializedName("park_area")
    public String parkArea;
    @SerializedName("line_type")
    public String lineType;
    @SerializedName("icon_position")
    public RpcPoi iconPosition;
    @SerializedName("icon_min_level")
    public int iconMinLevel = -1;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("icon_text")
    public String iconText;
}
