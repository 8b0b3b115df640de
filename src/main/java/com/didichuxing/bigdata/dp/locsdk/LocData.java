package com.didichuxing.bigdata.dp.locsdk;

/** One location the network-location server answered (GCJ-02), with its confidence. */
public class LocData {
    public double lonGcj;
    public double latGcj;
    public float accuracy;
    public float confidence;
    /** Probability of the transition from the previous location. */
    public float transprob = 1f;
    /** "wifi", "cell" or "gps" (the server's answer from a GPS fix in the request). */
    public String provider;
    /** Server time of the answer, ms. */
    public long timestamp;
    /** Local elapsed time of the answer, ms. */
    public long elapsedRealtime;

    @Override
    public String toString() {
        return "LocData{lat=" + latGcj + ", lng=" + lonGcj + ", acc=" + accuracy + ", conf=" + confidence
                + ", provider=" + provider + ", ts=" + timestamp + "}";
    }
}
