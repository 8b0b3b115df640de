// Stand-in for the map engine's marker animation: its duration and interpolator.
package com.didi.map.outer.model.animation;

import android.view.animation.Interpolator;

public abstract class BaseAnimation {
    private long duration;
    private Interpolator interpolator;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public Interpolator getInterpolator() { return interpolator; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
}
