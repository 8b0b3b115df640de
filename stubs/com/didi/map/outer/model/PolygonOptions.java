// Stand-in for the map engine's polygon options under their plain names (same as the obfuscated options).
package com.didi.map.outer.model;

import java.util.List;

public class PolygonOptions extends hundredsixtyninejuztg_2 {
    public PolygonOptions addAll(List<LatLng> pts) { hundredsixtynineeurcnd(pts); return this; }
    public PolygonOptions fillColor(int color) { hundredsixtyninexymaon(color); return this; }
    public PolygonOptions strokeColor(int color) { hundredsixtynineebxvodf(color); return this; }
}
