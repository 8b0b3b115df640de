package com.didi.flp.data_structure;

/** A road link as the road-link query returns it: its id and bounding box (degrees × 1e6). */
public class LinkBrief {
    public long linkId;
    public int minLat;
    public int minLon;
    public int maxLat;
    public int maxLon;
}
