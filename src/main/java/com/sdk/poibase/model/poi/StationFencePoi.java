package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** A fence POI of a station that the passenger picks on the station card; callers only pass it on. */
public class StationFencePoi implements Serializable {
}
