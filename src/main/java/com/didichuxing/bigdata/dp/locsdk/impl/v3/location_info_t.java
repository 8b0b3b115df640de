package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** One candidate position in a network-location answer. */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public float accuracy;
    public float confidence;
    public int re_type;
}
