// Stand-in for the map engine's options of a bubble: a position, as a marker's.
package com.didi.map.outer.model;

public class BubbleOptions extends MarkerOptions {
    public BubbleOptions(LatLng position) {
        super(position);
    }
}
