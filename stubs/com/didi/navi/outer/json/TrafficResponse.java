// Stand-in for the navigation engine's traffic answer: the raw JSON bytes and their charset, or lists parsed already.
package com.didi.navi.outer.json;

import java.util.List;

import z9.TrafficStatus;
import z9.TrafficTime;

public class TrafficResponse {
    public byte[] data;
    public String charset = "UTF-8";
    public List<TrafficStatus> trafficStatuses;
    public List<TrafficTime> trafficTimes;
}
