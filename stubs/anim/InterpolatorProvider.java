// Stand-in for the map SDK's default animation interpolator: a decelerating curve.
package anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class InterpolatorProvider {
    private static final InterpolatorProvider INSTANCE = new InterpolatorProvider();

    public static InterpolatorProvider getInstance() {
        return INSTANCE;
    }

    public Interpolator getDefaultInterpolator() {
        return new DecelerateInterpolator();
    }
}
