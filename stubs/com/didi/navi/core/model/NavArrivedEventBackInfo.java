// Stand-in for the navigation engine's arrival event: the driver's raw, matched and destination points.
package com.didi.navi.core.model;

import com.didi.map.outer.model.LatLng;

public class NavArrivedEventBackInfo {
    private LatLng originalPoint;
    private LatLng matchedPoint;
    private LatLng destPoint;
    private int destNo;
    private int callBackType;
    private long routeId;

    public LatLng getOriginalPoint() { return originalPoint; }
    public void setOriginalPoint(LatLng p) { originalPoint = p; }
    public LatLng getMatchedPoint() { return matchedPoint; }
    public void setMatchedPoint(LatLng p) { matchedPoint = p; }
    public LatLng getDestPoint() { return destPoint; }
    public void setDestPoint(LatLng p) { destPoint = p; }
    /** Index of the destination reached (way points first). */
    public int getDestNo() { return destNo; }
    public void setDestNo(int v) { destNo = v; }
    public int getCallBackType() { return callBackType; }
    public void setCallBackType(int v) { callBackType = v; }
    public long getRouteId() { return routeId; }
    public void setRouteId(long v) { routeId = v; }
}
