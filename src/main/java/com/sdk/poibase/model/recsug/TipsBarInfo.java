package com.sdk.poibase.model.recsug;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A tips bar shown on the address page. */
public class TipsBarInfo implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
}
