// Stand-in for the map engine's marker options under their obfuscated name (same as MarkerOptions).
package com.didi.map.outer.model;

public class hundredsixtynineakwkx extends MarkerOptions {
    public hundredsixtynineakwkx() {
    }

    public hundredsixtynineakwkx(LatLng position) {
        position(position);
    }

    // The builder calls return this type, so a chain keeps it.
    @Override
    public hundredsixtynineakwkx visible(boolean v) { super.visible(v); return this; }
    @Override
    public hundredsixtynineakwkx icon(BitmapDescriptor i) { super.icon(i); return this; }
    @Override
    public hundredsixtynineakwkx zIndex(float z) { super.zIndex(z); return this; }
    @Override
    public hundredsixtynineakwkx is3D(boolean b) { super.is3D(b); return this; }
    @Override
    public hundredsixtynineakwkx anchor(float u, float v) { super.anchor(u, v); return this; }
}
