// Stand-in for the VDR SDK's road point entity: one point of a road the engine snaps to.
package com.didi.vdr.entity;

public class GeoPoint {
    public double lon;
    public double lat;
}
