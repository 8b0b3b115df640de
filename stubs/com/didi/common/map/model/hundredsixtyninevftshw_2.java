// Stand-in for a circle on the map under its obfuscated name (same as Circle).
package com.didi.common.map.model;

public class hundredsixtyninevftshw_2 extends Circle {
    public hundredsixtyninevftshw_2(String id, CircleOptions options) {
        super(id, options);
    }

    /** Centre. */
    public void hundredsixtynineqgqelbf(LatLng c) { setCenter(c); }
    /** Radius in metres. */
    public void hundredsixtyninesrujz(double r) { setRadius(r); }
    /** Fill colour. */
    public void hundredsixtyninecnmae(int c) { setFillColor(c); }
    /** Stroke colour. */
    public void hundredsixtyninegszafuonv(int c) { setStrokeColor(c); }
    /** Stroke width. */
    public void hundredsixtyninegrxuuixte(float w) { setStrokeWidth(w); }
}
