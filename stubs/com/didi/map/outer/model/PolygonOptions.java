// Stand-in for the map engine's polygon options under their plain names (same as the obfuscated options).
package com.didi.map.outer.model;

import java.util.List;

public class PolygonOptions extends hundredsixtyninejuztg_2 {
    public PolygonOptions addAll(List<LatLng> pts) { super.addAll(pts); return this; }
    public PolygonOptions fillColor(int color) { super.fillColor(color); return this; }
    public PolygonOptions strokeColor(int color) { super.strokeColor(color); return this; }
}
