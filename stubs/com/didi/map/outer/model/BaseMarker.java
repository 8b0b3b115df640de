// Stand-in for a marker of the map engine (the base of Marker): holds its options; the map projects it.
package com.didi.map.outer.model;

import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;

public class BaseMarker implements MapOverlay, Overlay {
    protected final DidiMap map;
    private final MarkerOptions options;
    private PointF offset = new PointF(0, 0);
    private PointF scale = new PointF(1, 1);
    private String name;
    private boolean infoWindowEnable = true, infoWindowShown, removed;
    private Object animation;
    private DidiMap.OnBaseMarkerClickListener clickListener;

    public BaseMarker(DidiMap map, MarkerOptions options) {
        this.map = map;
        this.options = options == null ? new MarkerOptions() : options;
    }

    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong(1);
    private final String id = "marker_" + NEXT_ID.getAndIncrement();

    public String getId() { return id; }
    /** Same as getScreenBound. */
    public Rect getScreenRect() { return getScreenBound(); }

    public MarkerOptions getOptions() { return options; }
    /** The map the marker is on. */
    public DidiMap getMap() { return map; }
    public LatLng getPosition() { return options.getPosition(); }
    public void setPosition(LatLng p) { options.position(p); }
    public boolean isVisible() { return options.isVisible(); }
    public void setVisible(boolean v) { options.visible(v); }
    public void setZIndex(float z) { options.zIndex(z); }
    public void setAlpha(float a) { options.alpha(a); }
    public void setAnchor(float u, float v) { options.anchor(u, v); }
    public void setIcon(BitmapDescriptor i) { options.icon(i); }
    /** Rotation angle of the marker. */
    public void setRotation(float angle) { options.rotation(angle); }
    /** Scale of the marker's image (x, y). */
    public void setScale(PointF s) { if (s != null) scale = new PointF(s.x, s.y); }
    public PointF getScale() { return scale; }
    public PointF getOffset() { return offset; }
    public void setOffset(PointF p) { offset = p == null ? new PointF(0, 0) : p; }
    /** Names the marker (the image file it was made from). */
    public void setName(String n) { name = n; }
    public String getName() { return name; }
    public void setInfoWindowEnable(boolean b) { infoWindowEnable = b; if (!b) infoWindowShown = false; }
    public void showInfoWindow() { infoWindowShown = infoWindowEnable; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setAnimation(Object a) { animation = a; }
    public Object getAnimation() { return animation; }
    /** Starts the set animation; no frames are drawn here, so it ends at once. */
    public boolean startAnimation() {
        boolean had = animation != null;
        animation = null;
        return had;
    }
    public void setOnClickListener(DidiMap.OnBaseMarkerClickListener l) { clickListener = l; }

    /** Delivers a click as the map would. */
    public boolean performClick() { return clickListener != null && clickListener.onMarkerClick(this); }

    public boolean isRemoved() { return removed; }

    public void remove() {
        removed = true;
        if (map != null) map.remove(this);
    }

    /** Screen rect of the marker's image, through the map's projection. */
    public Rect getScreenBound() {
        if (map == null || getPosition() == null) return null;
        PointF p = map.getProjection().toScreenPoint(getPosition());
        int w = 0, h = 0;
        BitmapDescriptor icon = options.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            w = Math.round(icon.getBitmap().getWidth() * scale.x);
            h = Math.round(icon.getBitmap().getHeight() * scale.y);
        }
        int left = Math.round(p.x - w * options.getAnchorU() + offset.x);
        int top = Math.round(p.y - h * options.getAnchorV() + offset.y);
        return new Rect(left, top, left + w, top + h);
    }
}
