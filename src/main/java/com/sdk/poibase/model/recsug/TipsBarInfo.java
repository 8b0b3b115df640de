package com.sdk.poibase.model.recsug;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A tips bar shown on the address page. */
public class TipsBarInfo implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    @SerializedName("content_color")
    public String contentColor;
    @SerializedName("background_color")
    public String background_color;
    /** "1" when the bar can be tapped. */
    @SerializedName("clickable")
    public String clickable;
    /** Spans of the content with their own colour and weight. */
    @SerializedName("tips_attribute")
    public java.util.List<TipsAttribute> tips_attribute;
    @SerializedName("right_button")
    public RightButton right_button;

    public static class TipsAttribute implements Serializable {
        @SerializedName("color")
        public String color;
        @SerializedName("location")
        public int location;
        @SerializedName("length")
        public int length;
        /** 0 normal, else bold. */
        @SerializedName("font_type")
        public int font_type;
    }

    /** The bar's button: its text, colours and weight. */
    public static class RightButton implements Serializable {
        @SerializedName("content")
        public String content;
        @SerializedName("content_color")
        public String contentColor;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("font_type")
        public int font_type;
    }
}
