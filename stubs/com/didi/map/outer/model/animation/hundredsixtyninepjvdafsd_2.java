// Stand-in for the map engine's animation set (obfuscated name): animations run together, maybe sharing one interpolator.
package com.didi.map.outer.model.animation;

import java.util.ArrayList;
import java.util.List;

public class hundredsixtyninepjvdafsd_2 extends BaseAnimation {
    private final boolean shareInterpolator;
    private final List<BaseAnimation> animations = new ArrayList<>();

    public hundredsixtyninepjvdafsd_2(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void add(BaseAnimation animation) { animations.add(animation); }
    /** Whether the set's interpolator serves all its animations. */
    public boolean isShareInterpolator() { return shareInterpolator; }
    /** The animations of the set. */
    public List<BaseAnimation> getAnimations() { return animations; }
}
