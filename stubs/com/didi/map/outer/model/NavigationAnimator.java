// Stand-in for the map engine's navigation camera animator: each move sets the camera of its map at once (no frames are drawn here).
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

public class NavigationAnimator {
    private final DidiMap map;
    private int animationMode;

    public NavigationAnimator(DidiMap map) {
        this.map = map;
    }

    /** 0: the camera moves with the car on a ramp; 1: it eases. */
    public void setAnimationMode(int mode) { animationMode = mode; }
    public int getAnimationMode() { return animationMode; }

    /** Places the car (heading in degrees). */
    public void setCarPosition(LatLng position, float heading) {
        map.setCarPoint(position);
    }

    /** Camera on the target with the map turned by mapAngle, at the level and skew; the car at the target. */
    public void animateTo(boolean withCar, LatLng target, float carAngle, float mapAngle, float level, float skew) {
        if (target == null) return;
        if (withCar) map.setCarPoint(target);
        map.setCamera(new CameraPosition(target, level, skew, mapAngle));
    }

    /** Follows the route from point index `from` to `to` (exclusive): the camera ends on the car. */
    public void animateAlongRoute(boolean withCar, float carAngle, float mapAngle, float skew, float level, float bottomRatio,
                                  List<LatLng> points, int from, int to, LatLng car) {
        LatLng end = car != null ? car : points != null && to > 0 && to <= points.size() ? points.get(to - 1) : null;
        animateTo(withCar, end, carAngle, mapAngle, level, skew);
    }
}
