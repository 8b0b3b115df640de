package com.didi.flp.data_structure;

import java.util.HashMap;
import java.util.Map;

/**
 * A GPS fix as the link matcher keeps it: position and time stamp, and its matching step (link
 * to link transitions from the previous fix, link observations, link states).
 */
public class GPSInternalWrapper {
    public double lon;
    public double lat;
    public long timeStamp;
    public final Map<String, Map<String, Double>> transMatrix = new HashMap<>();
    public final Map<String, Double> observations = new HashMap<>();
    public final Map<String, Double> states = new HashMap<>();
}
