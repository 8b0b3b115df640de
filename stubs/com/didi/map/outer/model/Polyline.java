// Stand-in for a polyline on the map engine's map: holds its options, alpha and drawn share.
package com.didi.map.outer.model;

import java.util.List;

import com.didi.map.outer.map.DidiMap;

public class Polyline implements MapElement {
    private final DidiMap map;
    private final PolylineOptions options;
    private float alpha;
    private float progress = 1f;
    private boolean removed;
    private boolean visible = true;

    public Polyline(DidiMap map, PolylineOptions options) {
        this.map = map;
        this.options = options == null ? new PolylineOptions() : options;
        this.alpha = this.options.getStartAlpha() > 0 ? this.options.getStartAlpha() : 1f;
    }

    public PolylineOptions getOptions() { return options; }
    /** Removes the line from the map. */
    public void remove() { removed = true; if (map != null) map.remove(this); }
    public boolean isRemoved() { return removed; }
    /** Share of the line drawn so far (grow animation), 0..1. */
    public void setProgress(float p) { progress = Math.max(0f, Math.min(1f, p)); }
    public float getProgress() { return progress; }
    /** Alpha of the line. */
    public void setAlpha(float a) { alpha = a; }
    public float getAlpha() { return alpha; }
    public void setVisible(boolean v) { visible = v; }
    public boolean isVisible() { return visible; }
    public void setPoints(List<LatLng> p) { options.points(p); }
}
