// Stand-in for the map engine's marker options whose builder calls return this type, so a chain keeps it (otherwise as MarkerOptions).
package com.didi.map.outer.model;

public class ChainedMarkerOptions extends MarkerOptions {
    public ChainedMarkerOptions() {
    }

    public ChainedMarkerOptions(LatLng position) {
        position(position);
    }

    // The builder calls return this type, so a chain keeps it.
    @Override
    public ChainedMarkerOptions visible(boolean v) { super.visible(v); return this; }
    @Override
    public ChainedMarkerOptions icon(BitmapDescriptor i) { super.icon(i); return this; }
    @Override
    public ChainedMarkerOptions zIndex(float z) { super.zIndex(z); return this; }
    @Override
    public ChainedMarkerOptions is3D(boolean b) { super.is3D(b); return this; }
    @Override
    public ChainedMarkerOptions anchor(float u, float v) { super.anchor(u, v); return this; }
}
