// Stand-in for the map engine's polygon options under their plain names (the BasePolygonOptions calls returning this type).
package com.didi.map.outer.model;

import java.util.List;

public class PolygonOptions extends BasePolygonOptions {
    public PolygonOptions addAll(List<LatLng> pts) { super.addAll(pts); return this; }
    public PolygonOptions fillColor(int color) { super.fillColor(color); return this; }
    public PolygonOptions strokeColor(int color) { super.strokeColor(color); return this; }
}
