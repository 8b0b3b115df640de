// Stand-in for the map engine's animation set (obfuscated name): animations run together, maybe sharing one interpolator.
package com.didi.map.outer.model.animation;

import java.util.ArrayList;
import java.util.List;

public class hundredsixtyninepjvdafsd_2 extends hundredsixtynineeurcnd_2 {
    private final boolean shareInterpolator;
    private final List<hundredsixtynineeurcnd_2> animations = new ArrayList<>();

    public hundredsixtyninepjvdafsd_2(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void add(hundredsixtynineeurcnd_2 animation) { animations.add(animation); }
    /** Whether the set's interpolator serves all its animations. */
    public boolean isShareInterpolator() { return shareInterpolator; }
    /** The animations of the set. */
    public List<hundredsixtynineeurcnd_2> getAnimations() { return animations; }
}
