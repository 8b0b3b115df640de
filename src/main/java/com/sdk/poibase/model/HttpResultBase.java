package com.sdk.poibase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Common head of POI service replies; errno 0 is success. */
public class HttpResultBase implements Serializable {
    @SerializedName("errno")
    public int errno = -1;
    @SerializedName("errmsg")
    public String errmsg;
}
