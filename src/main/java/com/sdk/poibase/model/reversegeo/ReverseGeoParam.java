package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;

/** Request of reverse geocoding: the point to resolve and its coordinate type. */
public class ReverseGeoParam implements Serializable {
    public double lat;
    public double lng;
    public String coordinateType;
}
