package com.sdk.poibase.model.poi;

import java.io.Serializable;

/** One function area (pick-up zone) of a station, as the POI server sends it; callers only pass it on. */
public class StationV2FunctionArea implements Serializable {
}
