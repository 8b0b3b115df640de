// Stand-in for the map engine's callback of a map that is ready.
package com.didi.map.outer.map;

public interface OnMapReadyCallback {
    void onMapReady(DidiMap map);
}
