package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

/** Request of the parking-line query: the address to park at and the order it serves. */
public class ParkLineParam implements Serializable {
    public RpcPoiBaseInfo address;
    public String orderId;
}
