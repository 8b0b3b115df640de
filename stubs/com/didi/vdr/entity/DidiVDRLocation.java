// Stand-in for the VDR SDK's location entity: the dead-reckoning fix with its accuracies, attitude, sources and the GNSS fix it was fused with.
package com.didi.vdr.entity;

public class DidiVDRLocation {
    /** Longitude, latitude, altitude. */
    public double[] pos = new double[3];
    /** Horizontal and vertical accuracy. */
    public double[] posa = new double[2];
    /** Source of the horizontal and vertical position. */
    public int[] poss = new int[2];
    /** Bearing, pitch, roll. */
    public double[] a = new double[3];
    /** Confidence of bearing, pitch, roll. */
    public double[] ac = new double[3];
    /** Source of bearing, pitch, roll. */
    public int[] as = new int[3];
    /** Speed, its confidence and source. */
    public double s;
    public double sc;
    public int ss;
    public long tg;
    /** Time of the fix (ms). */
    public long ts;
    public long ts_elapsed_realtime;
    public long localTime;
    /** Source tag of the fix; 1, 2 and 5 are fixes the app uses. */
    public int src;
    public int eskfSrc;
    public double vdr_bearing;
    public double vdr_bearing_confidence;
    public int staticStatus;
    public double vdr_angle_diff;
    public int vdr_recall_state;
    public double confidence4Use;
    public double ekfGpsAccuracy;
    public int vdrErrorCode;
    public int fusionStatus;
    public long gnssTsMs;
    public double gnssLon;
    public double gnssLat;
    public double gnssAcc;
}
