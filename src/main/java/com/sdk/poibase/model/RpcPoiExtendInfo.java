package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Extra POI fields; only those the app reads. */
public class RpcPoiExtendInfo implements Serializable {
    @SerializedName("enable_enter_confirm_dropoff_page")
    public int enableEnterConfirmDropOffPage;
    /** Label shown with a recommended start point. */
    @SerializedName("start_tag_recommend_info")
    public ContentAndColor startTagRecommendInfo;

    @SerializedName("dropoff_card_info")
    public com.sdk.poibase.model.startpoint.StartBottomCardInfo dropOffCardInfo;

    /** The texts of the drop-off bubble over the destination pin. */
    @SerializedName("dropoff_bubble_info")
    public DropOffBubbleInfo dropOffBubbleInfo;
}
