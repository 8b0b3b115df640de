// Stand-in for the navigation engine's speed model: GPS speed, average speed and their icon kinds.
package com.didi.navi.core.model;

public class NavSpeedInfo {
    private int gpsSpeed;
    private int speedIconKind;
    private int averageSpeed;
    private int averSpeedIconKind;
    private int remanenDistance;

    public int getGpsSpeed() { return gpsSpeed; }
    public void setGpsSpeed(int v) { gpsSpeed = v; }
    public int getSpeedIconKind() { return speedIconKind; }
    public void setSpeedIconKind(int v) { speedIconKind = v; }
    public int getAverageSpeed() { return averageSpeed; }
    public void setAverageSpeed(int v) { averageSpeed = v; }
    public int getAverSpeedIconKind() { return averSpeedIconKind; }
    public void setAverSpeedIconKind(int v) { averSpeedIconKind = v; }
    /** Distance left in the average-speed section, metres. */
    public int getRemanenDistance() { return remanenDistance; }
    public void setRemanenDistance(int v) { remanenDistance = v; }
}
