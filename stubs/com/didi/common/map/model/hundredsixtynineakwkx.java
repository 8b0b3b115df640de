// Stand-in for the map SDK's marker options under their obfuscated name (same as MarkerOptions).
package com.didi.common.map.model;

public class hundredsixtynineakwkx extends MarkerOptions {
    /** Image. */
    public hundredsixtynineakwkx hundredsixtyninegsfuy(BitmapDescriptor d) { icon(d); return this; }
    /** Anchor (fractions of the image's width and height). */
    public hundredsixtynineakwkx hundredsixtyninevftshw(float u, float v) { anchor(u, v); return this; }
    /** Title. */
    public hundredsixtynineakwkx c(String t) { title(t); return this; }
    /** Z-index. */
    public hundredsixtynineakwkx hundredsixtyninexymaon(int z) { zIndex(z); return this; }
    /** Position. */
    public hundredsixtynineakwkx evtenor(LatLng p) { position(p); return this; }
    /** Rotation angle. */
    public hundredsixtynineakwkx hundredsixtynineoiumogllk(float r) { rotation(r); return this; }

    /** Image. */
    public BitmapDescriptor hundredsixtynineakwkx() { return getIcon(); }
    /** Position. */
    public LatLng hundredsixtynineebxvodf() { return getPosition(); }
    /** Anchor, horizontal. */
    public float hundredsixtynineddhvr() { return getAnchorU(); }
    /** Anchor, vertical. */
    public float hundredsixtyninejvbvtr() { return getAnchorV(); }
    /** Z-index. */
    public int hundredsixtynineqpvnmb() { return getZIndex(); }
    /** Rotation angle. */
    public float hundredsixtyninesoligni() { return getRotation(); }
    /** The marker's engine parameter. */
    public MarkerParam hundredsixtyninedshpfys() { return getMarkerParam(); }
}
