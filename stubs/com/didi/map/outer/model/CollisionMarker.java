// Stand-in for the map engine's collision marker: keeps its options and state; the engine's placement is not drawn here.
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarker implements MapElement {
    private final String id;
    private final CollisionGroup group;
    private CollisionMarkerOption options;
    private List<AnchorBitmapDescriptor> bitmaps;
    private LatLng position;
    private float alpha = 1f;
    private boolean visible = true;
    private int zIndex;
    private int priority;
    private int collisionType;
    private DidiMap.OnCollisionMarkerClickListener clickListener;

    CollisionMarker(String id, CollisionGroup group, CollisionMarkerOption options) {
        this.id = id;
        this.group = group;
        this.options = options;
        this.bitmaps = new ArrayList<>(options.getAnchorBitmaps());
        this.position = options.getPosition();
        this.zIndex = (int) options.getZIndex();
        this.priority = options.getPriority();
    }

    public String getId() { return id; }
    public CollisionMarkerOption getOptions() { return options; }
    public void setAnchorBitmap(List<AnchorBitmapDescriptor> b) { bitmaps = b == null ? new ArrayList<>() : new ArrayList<>(b); }
    public List<AnchorBitmapDescriptor> getAnchorBitmaps() { return bitmaps; }
    public void setCollisionOption(CollisionMarkerOption o) { if (o != null) options = o; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    /** Where the first image stands on screen around the position, by its anchor; null without a map or image. */
    public Rect getScreenRect() {
        DidiMap map = group.getMap();
        if (map == null || position == null || bitmaps.isEmpty() || bitmaps.get(0).getBitmap() == null) return null;
        android.graphics.Point p = map.getProjection().toScreenLocation(position);
        AnchorBitmapDescriptor d = bitmaps.get(0);
        int w = d.getBitmap().getWidth(), h = d.getBitmap().getHeight();
        int left = Math.round(p.x - d.anchorX * w), top = Math.round(p.y - d.anchorY * h);
        return new Rect(left, top, left + w, top + h);
    }
    public float getAlpha() { return alpha; }
    public void setAlpha(float a) { alpha = a; }
    public void setOnClickListener(DidiMap.OnCollisionMarkerClickListener l) { clickListener = l; }
    /** Delivers a click as the engine would. */
    public boolean performClick() { return clickListener != null && clickListener.onMarkerClick(this); }
    /** Delivers a tap at a point of the image as the engine would. */
    public boolean performTap(float x, float y) { return clickListener != null && clickListener.onMarkerTap(this, x, y); }
    public void remove() { group.removeMarker(this); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public void setZIndex(int z) { zIndex = z; }
    public int getZIndex() { return zIndex; }
    public int getWidth(Context context) { return bitmaps.isEmpty() || bitmaps.get(0).getBitmap() == null ? 0 : bitmaps.get(0).getBitmap().getWidth(); }
    public int getHeight(Context context) { return bitmaps.isEmpty() || bitmaps.get(0).getBitmap() == null ? 0 : bitmaps.get(0).getBitmap().getHeight(); }
    public boolean isClickable() { return options.isClickable(); }
    public int getPriority() { return priority; }
    public void setPriority(int p) { priority = p; }
    public void setCollisionType(int t) { collisionType = t; }
    public int getCollisionType() { return collisionType; }
}
