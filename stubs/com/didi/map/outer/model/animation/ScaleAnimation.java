// Stand-in for the map engine's scale animation: from and to scale on each axis.
package com.didi.map.outer.model.animation;

public class ScaleAnimation extends BaseAnimation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    /** From scale, x. */
    public float getFromX() { return fromX; }
    /** To scale, x. */
    public float getToX() { return toX; }
    /** From scale, y. */
    public float getFromY() { return fromY; }
    /** To scale, y. */
    public float getToY() { return toY; }
}
