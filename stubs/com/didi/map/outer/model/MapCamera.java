// Stand-in for the map engine's camera of a map: where it looks.
package com.didi.map.outer.model;

public class MapCamera {
    private final CameraPosition position;

    public MapCamera(CameraPosition position) {
        this.position = position;
    }

    /** The target of the camera. */
    public LatLng getTarget() {
        return position == null ? null : position.target;
    }
}
