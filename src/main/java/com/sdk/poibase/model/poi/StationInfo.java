package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** The station (airport, railway station, ...) a departure point belongs to, as the POI server sends it. */
public class StationInfo implements Serializable {
    public String station_trace_id;
    public String name;
}
