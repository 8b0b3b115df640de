package com.didi.flp.data_structure;

/** A GPS fix as the link matcher keeps it: position and time stamp. */
public class GPSInternalWrapper {
    public double lon;
    public double lat;
    public long timeStamp;
}
