// Stand-in for the map engine's animation set: animations run together, maybe sharing one interpolator.
package com.didi.map.outer.model.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends BaseAnimation {
    private final boolean shareInterpolator;
    private final List<BaseAnimation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void add(BaseAnimation animation) { animations.add(animation); }
    /** Whether the set's interpolator serves all its animations. */
    public boolean isShareInterpolator() { return shareInterpolator; }
    /** The animations of the set. */
    public List<BaseAnimation> getAnimations() { return animations; }
}
