// Stand-in for the map engine's alpha animation: from and to alpha.
package com.didi.map.outer.model.animation;

public class FadeAnimation extends BaseAnimation {
    private final float from;
    private final float to;

    public FadeAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /** From alpha. */
    public float getFromAlpha() { return from; }
    /** To alpha. */
    public float getToAlpha() { return to; }
}
