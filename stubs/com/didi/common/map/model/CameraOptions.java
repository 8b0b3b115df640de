// Stand-in for the map SDK's camera options of a move (zoom level; null keeps the current one).
package com.didi.common.map.model;

public class CameraOptions {
    public Float zoom;
}
