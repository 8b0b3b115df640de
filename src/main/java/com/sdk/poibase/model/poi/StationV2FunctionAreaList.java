package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** The group of function areas a selected area belongs to, as the POI server sends it; callers only pass it on. */
public class StationV2FunctionAreaList implements Serializable {
}
