package com.sdk.poibase.model.startpoint;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.ContentAndColor;

import java.io.Serializable;

/** Top and bottom lines of the confirm card under a start or drop-off point. */
public class StartBottomCardInfo implements Serializable {
    @SerializedName("card_top")
    public ContentAndColor cardTop;
    @SerializedName("card_bottom")
    public ContentAndColor cardBottom;
}
