// Stand-in for the map engine's fade of a marker: from one alpha to another.
package com.didi.map.outer.model.animation;

public class AlphaAnimation extends Animation {
    public final float fromAlpha;
    public final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
