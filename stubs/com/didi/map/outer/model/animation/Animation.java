// Stand-in for the map engine's marker animation under its plain name: the same base (duration) as BaseAnimation.
package com.didi.map.outer.model.animation;

public abstract class Animation extends BaseAnimation {
}
