// Stand-in for the map engine's alpha animation (obfuscated name): from and to alpha.
package com.didi.map.outer.model.animation;

public class hundredsixtyninelzbzc_2 extends BaseAnimation {
    private final float from;
    private final float to;

    public hundredsixtyninelzbzc_2(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /** From alpha. */
    public float getFromAlpha() { return from; }
    /** To alpha. */
    public float getToAlpha() { return to; }
}
