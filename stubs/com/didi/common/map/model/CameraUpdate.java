// Stand-in for the map SDK's camera change request.
package com.didi.common.map.model;

public class CameraUpdate {
    /** Target, or null to keep the current one. */
    public final LatLng target;
    /** Zoom level, or NaN to keep the current one. */
    public final double zoom;

    public CameraUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
