// Stand-in for the map POI-select layer's bubble over the pin: shown at a position on a map.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class Bubble {
    protected Map map;
    protected LatLng position;

    public void show(Map map, LatLng position, boolean animate) {
        this.map = map;
        this.position = position;
    }

    public void clear() {
        this.map = null;
        this.position = null;
    }
}
