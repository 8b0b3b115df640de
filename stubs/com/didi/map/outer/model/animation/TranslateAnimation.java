// Stand-in for the map engine's move animation: from one position to another.
package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.LatLng;

public class TranslateAnimation extends BaseAnimation {
    private final LatLng from;
    private final LatLng to;

    public TranslateAnimation(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public LatLng getLatLngFrom() { return from; }
    public LatLng getLatLngTo() { return to; }
}
