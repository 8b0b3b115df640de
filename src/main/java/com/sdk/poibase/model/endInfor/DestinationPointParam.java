package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

/** Request of the destination query: who asks, where the user is and which point is searched. */
public class DestinationPointParam implements Serializable {
    public int productid;
    public String accKey;
    public String accessKeyId;
    public String token;
    public String callerId;
    public String passengerId;
    public String requesterType;
    public String requestSourceType;
    public String coordinateType;
    public RpcPoiBaseInfo currentAddress;
    public float userLocAccuracy;
    public String userLocProvider;
    public RpcPoiBaseInfo searchTargetAddress;
    public RpcPoiBaseInfo preChooseStartPoi;
    public RpcPoiBaseInfo preChooseDestationPoi;
}
