package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

/** Request of the start-point query: the position to resolve, the user's fix and who asks. */
public class StartInfoParam implements Serializable {
    public int productid;
    public String acckey;
    public String callerId;
    public String token;
    public String passengerId;
    public boolean isPassenger;
    public String requsterType;
    public String lang;
    public double reverseLat;
    public double reverseLng;
    public String coordinateType;
    public double userLat;
    public double userLng;
    public float accuracy;
    public String provider;
    /** Seconds since the epoch. */
    public long departureTime;
    public String mapSdkType;
    public int filterRec;
    public RpcPoi orderStartPoint;
    public RpcPoiBaseInfo destPoint;
    public String requestSrcType;
    public String requestScene;
    public String orderId;
}
