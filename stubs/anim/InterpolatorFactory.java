// Stand-in for the map SDK's animation interpolator factory: a decelerating curve for slide-ins.
package anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class InterpolatorFactory {
    private static final InterpolatorFactory INSTANCE = new InterpolatorFactory();

    public static InterpolatorFactory getInstance() {
        return INSTANCE;
    }

    public Interpolator getInterpolator() {
        return new DecelerateInterpolator();
    }
}
