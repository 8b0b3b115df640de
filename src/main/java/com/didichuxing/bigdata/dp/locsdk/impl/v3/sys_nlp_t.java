package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** An earlier system network fix (GCJ-02) sent with a network-location request; dt is its age in seconds. */
public class sys_nlp_t {
    public long ts;
    public long dt;
    public double lon;
    public double lat;
    public float acy;
    public float dir;
    public float spd;
}
