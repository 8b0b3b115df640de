package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A label as the POI service sends it: its text, text colour and background colour ("#RRGGBB"). */
public class ContentAndColor implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("content_color")
    public String contentColor;
    @SerializedName("background_color")
    public String backgroundColor;
}
