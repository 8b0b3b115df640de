package com.sdk.poibase.model.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A pick-up fence: polygon, style and absorb rule. */
public class FenceInfo implements Serializable {
    @SerializedName("fence_id")
    public String fenceId;
    @SerializedName("polygon")
    public ArrayList<FenceLatLng> polygon;
    @SerializedName("fence_style")
    public FenceStyle fenceStyle;
    @SerializedName("draw_fence")
    public int drawFence;
    @SerializedName("infence_absorb")
    public int infenceAbsorb;
    /** Text of the bubble shown when the pin is moved into the fence. */
    @SerializedName("fence_bubble_desc")
    public String fenceBubbleDesc;

    public static class FenceStyle implements Serializable {
        @SerializedName("fence_fill_color")
        public String fenceFillColor;
        @SerializedName("fence_stroke_color")
        public String fenceStrokeColor;
        @SerializedName("fence_stroke_width")
        public String fenceStrokeWidth;
    }
}
