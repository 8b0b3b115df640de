// Stand-in for the map engine's collision marker options: position, candidate images, priority, type, z-index.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOption {
    private final LatLng position;
    private final List<AnchorBitmapDescriptor> anchorBitmaps = new ArrayList<>();
    private int priority;
    private int type;
    private float zIndex;
    private boolean clickable = true;

    public CollisionMarkerOption(LatLng position) {
        this.position = position;
    }

    public CollisionMarkerOption addAnchorBitmap(AnchorBitmapDescriptor d) { if (d != null) anchorBitmaps.add(d); return this; }
    public CollisionMarkerOption priority(int p) { priority = p; return this; }
    public CollisionMarkerOption type(int t) { type = t; return this; }
    public CollisionMarkerOption zIndex(float z) { zIndex = z; return this; }
    public CollisionMarkerOption clickable(boolean c) { clickable = c; return this; }

    public LatLng getPosition() { return position; }
    public List<AnchorBitmapDescriptor> getAnchorBitmaps() { return anchorBitmaps; }
    public int getPriority() { return priority; }
    public int getType() { return type; }
    public float getZIndex() { return zIndex; }
    public boolean isClickable() { return clickable; }
}
