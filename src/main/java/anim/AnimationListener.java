package anim;

import com.didi.common.map.model.animation.Animation;

/** Told when a marker's animation starts and ends (the map SDK's animation listener). */
public interface AnimationListener extends Animation.AnimationListener {
}
