// Stand-in for the map engine's fade of a marker (obfuscated name): from one alpha to another.
package com.didi.map.outer.model.animation;

public class hundredsixtyninelzbzc_2 extends hundredsixtynineeurcnd_2 {
    public final float fromAlpha;
    public final float toAlpha;

    public hundredsixtyninelzbzc_2(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
