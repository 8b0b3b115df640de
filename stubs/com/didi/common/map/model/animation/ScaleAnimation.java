// Stand-in for the map SDK's marker scale animation.
package com.didi.common.map.model.animation;

public class ScaleAnimation extends Animation {
    private final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public AnimationType getType() { return AnimationType.SCALE; }
    public float getFromX() { return fromX; }
    public float getToX() { return toX; }
    public float getFromY() { return fromY; }
    public float getToY() { return toY; }
}
