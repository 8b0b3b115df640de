package com.didi.sdk.foundation.map.xmaprouter.data;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * The heat map's answer for the driver's area: recommended fences, hot-spot markers and dynamic
 * price labels.
 */
public class HeatInfoResult {

    /** A fence the driver is sent towards: its outline, centre and the text shown on it. */
    public static class RecommendFence {
        public String fenceID;
        public String taskUuid;
        public String description;
        public LatLng centerPoint;
        public List<LatLng> fenceVertexList;
    }

    /** A hot spot drawn as a marker, with its normal and selected icons. */
    public static class MarkerPoints {
        public double markerLat;
        public double markerLng;
        public String labelType;
        public String aroundId;
        public String iconNormalUrl;
        public String iconSelectedUrl;
    }

    /** A price label at a place, coloured by level. */
    public static class DynamicPriceLabel {
        public String title;
        public int bgColorLevel;
        public LatLng location;
    }
}
