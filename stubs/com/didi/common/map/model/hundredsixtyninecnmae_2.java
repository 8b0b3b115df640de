// Stand-in for the map SDK's circle options under their obfuscated name (same as CircleOptions).
package com.didi.common.map.model;

public class hundredsixtyninecnmae_2 extends CircleOptions {
    /** Centre. */
    public hundredsixtyninecnmae_2 hundredsixtyninefpcud(LatLng c) { center(c); return this; }
    /** Radius in metres. */
    public hundredsixtyninecnmae_2 hundredsixtyninevekowqbrk(double r) { radius(r); return this; }
    /** Fill colour. */
    public hundredsixtyninecnmae_2 hundredsixtyninevftshw(int c) { fillColor(c); return this; }
    /** Stroke colour. */
    public hundredsixtyninecnmae_2 hundredsixtynineddhvr(int c) { strokeColor(c); return this; }
    /** Stroke width. */
    public hundredsixtyninecnmae_2 hundredsixtyninejvbvtr(float w) { strokeWidth(w); return this; }
    /** Z-index. */
    public hundredsixtyninecnmae_2 hundredsixtyninexymaon(int z) { zIndex(z); return this; }

    /** Centre. */
    public LatLng hundredsixtyninecnmae() { return getCenter(); }
    /** Fill colour. */
    public int hundredsixtyninesrujz() { return getFillColor(); }
    /** Stroke colour. */
    public int hundredsixtyninegrxuuixte() { return getStrokeColor(); }
    /** Stroke width. */
    public float hundredsixtyninepmbrnhue() { return getStrokeWidth(); }
}
