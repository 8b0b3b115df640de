// Stand-in for the map engine's rotate animation: from and to angle in degrees.
package com.didi.map.outer.model.animation;

public class RotateAnimation extends BaseAnimation {
    private final float from;
    private final float to;

    public RotateAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /** From angle. */
    public float getFromAngle() { return from; }
    /** To angle. */
    public float getToAngle() { return to; }
}
