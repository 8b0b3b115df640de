package l9;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.didi.map.outer.model.Marker;

/**
 * Animates a marker's screen offset, not its LatLng, from one point to another.
 */
public class PointAnimator {

    public ValueAnimator animator;

    public PointAnimator() {

    }

    /**
     * Cancels only the animator made by the latest start().
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void start(final Marker marker, PointF from, PointF to, AnimatorListenerAdapter listener, long duration) {
        // Equal points start nothing, so the listener never gets onAnimationEnd for that call.
        if (from.equals(to)) {
            return;
        }

        animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setObjectValues(from, to);
        animator.setEvaluator(new PointEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (marker != null && valueAnimator != null && valueAnimator.getAnimatedValue() != null) {
                    PointF point = (PointF) valueAnimator.getAnimatedValue();
                    marker.setOffset(point);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();
    }

}
