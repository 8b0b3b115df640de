// Stand-in for the map SDK's marker fade animation.
package com.didi.common.map.model.animation;

public class AlphaAnimation extends Animation {
    private final float fromAlpha, toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public AnimationType getType() { return AnimationType.ALPHA; }
    public float getFromAlpha() { return fromAlpha; }
    public float getToAlpha() { return toAlpha; }
}
