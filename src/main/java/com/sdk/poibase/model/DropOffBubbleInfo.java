package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The drop-off bubble of a destination as the POI service sends it: a top line and a bottom (tips) line. */
public class DropOffBubbleInfo implements Serializable {
    @SerializedName("bubble_top")
    public Content bubbleTop;
    @SerializedName("bubble_bottom")
    public Content bubbleBottom;

    /** A line's text and colour; the bottom line may colour itself through its attributes instead. */
    public static class Content extends ContentAndColor {
        @SerializedName("content_attribute")
        public List<Attribute> contentattribute;
    }

    public static class Attribute implements Serializable {
        @SerializedName("color")
        public String color;
    }
}
