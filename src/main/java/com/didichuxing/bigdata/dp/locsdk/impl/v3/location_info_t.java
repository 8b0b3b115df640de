package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** One location of a network-location answer (GCJ-02). */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public float accuracy;
    public float confidence;
    /** How the server found it: 1 Wi-Fi, 2 cell, 3 GPS in the request. */
    public int re_type;
}
