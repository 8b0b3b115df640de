package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** One point of a network-location request: a fix or a POI with time, accuracy, bearing and speed. */
public class gps_info_t {
    public long ts;
    public double lon;
    public double lat;
    public float acy;
    public float dir;
    public float spd;
}
