// Stand-in for a marker on the map: holds its options and reports its screen rect through the map's projection.
package com.didi.common.map.model;

import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.animation.Animation;

public class Marker implements IMapElement {
    private final String id;
    private final Map map;
    private final MarkerOptions options;
    private Map.OnMarkerClickListener clickListener;
    private Animation animation;

    public Marker(String id, Map map, MarkerOptions options) {
        this.id = id;
        this.map = map;
        this.options = options == null ? new MarkerOptions() : options;
    }

    @Override
    public String getId() { return id; }
    public MarkerOptions getOptions() { return options; }
    public LatLng getPosition() { return options.getPosition(); }
    public void setPosition(LatLng p) { options.position(p); }
    public void setVisible(boolean v) { options.visible(v); }
    public boolean isVisible() { return options.isVisible(); }
    public void setIcon(android.content.Context context, BitmapDescriptor icon) { options.icon(icon); }
    public void setIcon(BitmapDescriptor icon) { options.icon(icon); }
    public BitmapDescriptor getIcon() { return options.getIcon(); }
    public void setAnchor(float u, float v) { options.anchor(u, v); }
    public void setZIndex(int z) { options.zIndex(z); }
    public void setRotation(float r) { options.rotation(r); }
    public void setAlpha(float a) { options.alpha(a); }
    public void setOnMarkerClickListener(Map.OnMarkerClickListener l) { this.clickListener = l; }
    public void setOnClickListener(Map.OnMarkerClickListener l) { this.clickListener = l; }

    /** Delivers a click as the map would. */
    public boolean performClick() { return clickListener != null && clickListener.onMarkerClick(this); }

    private Animation.AnimationListener animationListener;

    /** Told of the start and end of each animation the marker runs. */
    public void setAnimationListener(Animation.AnimationListener l) { animationListener = l; }

    /** No frames are drawn here: the animation starts and ends at once. */
    public void startAnimation(Animation a) {
        this.animation = a;
        if (a == null) return;
        if (animationListener != null) animationListener.onAnimationStart();
        if (a.getListener() != null) a.getListener().onAnimationStart();
        if (a.getListener() != null) a.getListener().onAnimationEnd();
        if (animationListener != null) animationListener.onAnimationEnd();
    }

    public Animation getAnimation() { return animation; }

    public void bringToFront() { options.zIndex(Math.max(options.getZIndex(), map == null ? 0 : map.topZIndex() + 1)); }

    public void refresh() { }

    public Rect getScreenRect() {
        if (map == null || options.getPosition() == null) return null;
        PointF p = map.getProjection().toScreenLocation(options.getPosition());
        int w = 0, h = 0;
        BitmapDescriptor icon = options.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            w = icon.getBitmap().getWidth();
            h = icon.getBitmap().getHeight();
        }
        int left = (int) (p.x - w * options.getAnchorU());
        int top = (int) (p.y - h * options.getAnchorV());
        return new Rect(left, top, left + w, top + h);
    }
}
