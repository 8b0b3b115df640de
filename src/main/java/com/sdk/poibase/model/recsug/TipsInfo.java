package com.sdk.poibase.model.recsug;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A tip line shown over the suggestion list. */
public class TipsInfo implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("color")
    public String color;
}
