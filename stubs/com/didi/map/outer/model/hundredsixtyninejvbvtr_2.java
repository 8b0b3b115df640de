// Stand-in for the map engine's camera of a map (obfuscated name): where it looks.
package com.didi.map.outer.model;

public class hundredsixtyninejvbvtr_2 {
    private final CameraPosition position;

    public hundredsixtyninejvbvtr_2(CameraPosition position) {
        this.position = position;
    }

    /** The target of the camera. */
    public LatLng getTarget() {
        return position == null ? null : position.target;
    }
}
