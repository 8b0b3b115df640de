// Stand-in for the map SDK's marker animation base.
package com.didi.common.map.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public enum AnimationType { ALPHA, SCALE, TRANSLATE, ROTATE, EMERGE, SET }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration;
    private Interpolator interpolator;
    private AnimationListener listener;

    public abstract AnimationType getType();

    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
    public void setInterpolator(Interpolator i) { this.interpolator = i; }
    public Interpolator getInterpolator() { return interpolator; }
    public void setAnimationListener(AnimationListener l) { this.listener = l; }
    public AnimationListener getListener() { return listener; }
}
