// Stand-in for the VDR SDK's FLP position entity: a fused fix handed to the dead-reckoning engine.
package com.didi.vdr.entity;

public class FLPPosition {
    public final double lon;
    public final double lat;
    public final long ts;
    public final float accuracy;
    public final float bearing;
    public final int coordType;
    public int flpStrategyVersion;

    public FLPPosition(double lon, double lat, long ts, float accuracy, float bearing, int coordType) {
        this.lon = lon;
        this.lat = lat;
        this.ts = ts;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.coordType = coordType;
    }

    public void setFlpStrategyVersion(int version) {
        this.flpStrategyVersion = version;
    }
}
