// Stand-in for the map engine's marker animation (obfuscated name): as Animation.
package com.didi.map.outer.model.animation;

public abstract class hundredsixtynineeurcnd_2 extends Animation {
}
