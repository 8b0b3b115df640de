// Stand-in for a bubble of the map engine: a labelled image at a position, with type, priority and collision mask.
package com.didi.map.base.bubble;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Bubble {
    /** One place the bubble's image can take around its position (in dp), and the image drawn there. */
    public static class OverlayRect {
        public final long bubbleId;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;
        public BaseBubbleBitmapOpt resourcePaths;

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private double latitude, longitude;
    private String tag, showInfo;
    private int type, collisionType, priority, zIndex;
    private boolean visible = true, geoAngle;
    private long angle;
    private int animationType;
    private long animationDuration;
    private int animationDelay;
    private final List<OverlayRect> overlayRects = new ArrayList<>();
    private DidiMap.OnBubbleClickListener clickListener;

    public Bubble(MarkerOptions options) {
        if (options != null && options.getPosition() != null) position(options.getPosition());
    }

    public long getId() { return id; }

    public void position(LatLng p) {
        if (p == null) return;
        latitude = p.latitude;
        longitude = p.longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTag() { return tag; }
    /** Text the bubble reports about itself (logs, accessibility). */
    public void setShowInfo(String info) { showInfo = info; }
    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    /** Mask of the bubble types this one gives way to or hides (see BubbleManager.getCollisionType). */
    public void setCollisionType(int mask) { collisionType = mask; }
    public int getCollisionType() { return collisionType; }
    /** Higher priority wins a collision. */
    public void setPriority(int priority) { this.priority = priority; }
    public int getPriority() { return priority; }
    public void setzIndex(int z) { zIndex = z; }
    public void setVisible(boolean v) { visible = v; }
    public boolean isVisible() { return visible; }
    /** Rotation of the image in degrees. */
    public void setAngle(long angle) { this.angle = angle; }
    public long getAngle() { return angle; }
    /** The angle is relative to north (turns with the map) rather than to the screen. */
    public void setGeoAngle(boolean geo) { geoAngle = geo; }

    /** Appear animation: type, duration and delay (ms). */
    public void setAnimatiomSetting(int type, long durationMs, int delayMs) {
        animationType = type;
        animationDuration = durationMs;
        animationDelay = delayMs;
    }


    /** Makes the rect the only place of the bubble. */
    public void updateOverlayRect(OverlayRect rect) {
        if (rect == null) return;
        overlayRects.clear();
        overlayRects.add(rect);
    }

    /** Replaces all the rects (the candidate places, in order of preference). */
    public void updateOverlayRectList(List<OverlayRect> rects) {
        overlayRects.clear();
        if (rects != null) for (OverlayRect r : rects) if (r != null) overlayRects.add(r);
    }

    /** The rect at the index, or null. */
    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < overlayRects.size() ? overlayRects.get(index) : null;
    }

    public List<OverlayRect> getOverlayRects() { return new ArrayList<>(overlayRects); }

    public void setOnClickListener(DidiMap.OnBubbleClickListener l) { clickListener = l; }

    /** Delivers a click as the map would. */
    public void performClick() {
        if (clickListener != null) clickListener.onBubbleClick(this);
    }
}
