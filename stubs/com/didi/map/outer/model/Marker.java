// Stand-in for a marker of the map engine: holds its options; the map projects it.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class Marker extends BaseMarker {
    private DidiMap.OnMarkerClickListener listener;

    public Marker(DidiMap map, MarkerOptions options) {
        super(map, options);
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener l) { listener = l; }

    @Override
    public boolean performClick() {
        return listener != null ? listener.onMarkerClick(this) : super.performClick();
    }
}
