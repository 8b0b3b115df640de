/*
 * Turns the map SDK's animation descriptions into Android property animators that drive the
 * properties "alpha", "angle", "position" and "scale" on a target the caller sets later.
 * toAnimator picks a from* method by the animation's concrete type. That method reads the start,
 * end, duration and interpolator and hands them to a typed builder. Every builder goes through
 * createAnimator, so all share one duration fallback. Sets recurse through toAnimator for each
 * child and gather the results into one AnimatorSet. No target is attached here, so each animator
 * must get one before it starts.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.TranslateAnimation;
import com.didi.map.outer.model.animation.BaseAnimation;
import com.didi.map.outer.model.animation.RotateAnimation;
import com.didi.map.outer.model.animation.AnimationSet;
import com.didi.map.outer.model.animation.ScaleAnimation;

import navigation.LatLngEvaluator;
import android.animation.PointFEvaluator;

public final class AnimatorFactory {
    /**
     * Fallback duration in milliseconds for a set whose duration is zero or less; createAnimator
     * applies the same 1500 as a literal.
     */
    public static final long DEFAULT_DURATION = 1500L;
    /**
     * Public and not final, so reassigning it changes the interpolator for every later call of the
     * overloads that take none. It also changes it for shared-interpolator sets that lack their
     * own.
     */
    public static Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    /**
     * Returns null for any animation that is none of the five handled types, so callers must check
     * the result.
     */
    public static Animator toAnimator(BaseAnimation animation) {
        if (animation instanceof com.didi.map.outer.model.animation.FadeAnimation) {
            return fromAlpha(animation);
        } else if (animation instanceof RotateAnimation) {
            return fromAngle(animation);
        } else if (animation instanceof ScaleAnimation) {
            return fromScale(animation);
        } else if (animation instanceof TranslateAnimation) {
            return fromTranslate(animation);
        } else if (animation instanceof com.didi.map.outer.model.animation.AnimationSet) {
            return toAnimatorSet(animation);
        }
        return null;
    }

    /**
     * Builds an ObjectAnimator with no target and addresses it by property name, so starting it
     * calls the setter named after that property on the target, such as setAlpha for "alpha". A
     * duration of zero or less becomes 1500 ms, so a negative value never reaches setDuration,
     * which would reject it.
     */
    @NonNull
    public static ObjectAnimator createAnimator(@NonNull String propertyName, long duration, Interpolator interpolator) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setInterpolator(interpolator);
        if (duration <= 0) {
            duration = 1500;
        }
        animator.setDuration(duration);
        animator.setPropertyName(propertyName);
        return animator;
    }

    @NonNull
    public static Animator fromAlpha(BaseAnimation animation) {
        // The cast relies on toAnimator having checked the type; calling this directly with
        // another subclass throws ClassCastException.
        com.didi.map.outer.model.animation.FadeAnimation alphaAnimation = (com.didi.map.outer.model.animation.FadeAnimation) animation;
        return alphaAnimator(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator alphaAnimator(float fromAlpha, float toAlpha, long duration) {
        // Uses the shared DEFAULT_INTERPOLATOR rather than an interpolator read from an animation
        // object.
        return floatAnimator("alpha", fromAlpha, toAlpha, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator alphaAnimator(float fromAlpha, float toAlpha, long duration, Interpolator interpolator) {
        return floatAnimator("alpha", fromAlpha, toAlpha, duration, interpolator);
    }

    @NonNull
    public static Animator fromAngle(BaseAnimation animation) {
        RotateAnimation angleAnimation = (RotateAnimation) animation;
        return angleAnimator(angleAnimation.getFromAngle(), angleAnimation.getToAngle(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator angleAnimator(float fromAngle, float toAngle, long duration) {
        return floatAnimator("angle", fromAngle, toAngle, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator angleAnimator(float fromAngle, float toAngle, long duration, Interpolator interpolator) {
        return floatAnimator("angle", fromAngle, toAngle, duration, interpolator);
    }

    @NonNull
    public static Animator fromTranslate(BaseAnimation animation) {
        TranslateAnimation translateAnimation = (TranslateAnimation) animation;
        // Animates a LatLng geographic coordinate, not screen pixels, from the animation's start
        // point to its end point.
        return positionAnimator(translateAnimation.getLatLngFrom(), translateAnimation.getLatLngTo(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator positionAnimator(@NonNull LatLng from, @NonNull LatLng to, long duration) {
        return latLngAnimator("position", from, to, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator positionAnimator(@NonNull LatLng from, @NonNull LatLng to, long duration, Interpolator interpolator) {
        return latLngAnimator("position", from, to, duration, interpolator);
    }

    @NonNull
    public static Animator fromScale(BaseAnimation animation) {
        ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
        // The X and Y scales travel together as one PointF, with x holding the horizontal scale
        // and y the vertical, so the target needs a scale setter that takes a PointF.
        return scaleAnimator(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator scaleAnimator(float fromX, float toX, float fromY, float toY, long duration) {
        return pointAnimator("scale", fromX, toX, fromY, toY, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator scaleAnimator(float fromX, float toX, float fromY, float toY, long duration, Interpolator interpolator) {
        return pointAnimator("scale", fromX, toX, fromY, toY, duration, interpolator);
    }

    public static Animator floatAnimator(@NonNull String propertyName, float from, float to, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createAnimator(propertyName, duration, interpolator);
        // ObjectAnimator's default float evaluation interpolates these values. For example, alpha
        // from 0 to 1 over 1500 ms reaches 0.5 halfway with the linear default.
        animator.setFloatValues(from, to);
        return animator;
    }

    public static Animator latLngAnimator(@NonNull String propertyName, @NonNull LatLng from, @NonNull LatLng to, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createAnimator(propertyName, duration, interpolator);
        animator.setObjectValues(from, to);
        // LatLng has no built-in evaluator, so LatLngEvaluator is supplied to compute the
        // in-between coordinates.
        animator.setEvaluator(new LatLngEvaluator());
        return animator;
    }

    public static Animator pointAnimator(@NonNull String propertyName, float fromX, float toX, float fromY, float toY, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createAnimator(propertyName, duration, interpolator);
        animator.setObjectValues(new PointF(fromX, fromY), new PointF(toX, toY));
        // PointFEvaluator interpolates x and y independently. Scaling from (1,1) to (2,3) passes
        // (1.5,2) at the midpoint with a linear interpolator.
        animator.setEvaluator(new PointFEvaluator());
        return animator;
    }

    @NonNull
    public static Animator toAnimatorSet(BaseAnimation animation) {
        AnimationSet animationSet = (AnimationSet) animation;
        long duration = animationSet.getDuration();
        boolean shareInterpolator = animationSet.isShareInterpolator();
        Interpolator interpolator = animationSet.getInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();
        // A set duration of zero or less falls back to DEFAULT_DURATION. The set's duration is
        // applied to every child, so the children's own durations are replaced.
        if (duration <= 0) {
            duration = DEFAULT_DURATION;
        }
        animatorSet.setDuration(duration);
        // The set gets an interpolator only when it shares one with its children; it uses
        // DEFAULT_INTERPOLATOR if the set has none.
        if (shareInterpolator) {
            Interpolator setInterpolator = interpolator;
            if (interpolator == null) {
                setInterpolator = DEFAULT_INTERPOLATOR;
            }
            animatorSet.setInterpolator(setInterpolator);
        }
        for (BaseAnimation animator : animationSet.getAnimations()) {
            // Nested sets recurse here, and a child of an unhandled type yields null.
            Animator animator2 = toAnimator(animator);
            if (shareInterpolator) {
                // Each child's own interpolator is set to null, so under sharing the set-level
                // interpolator is the only one supplied.
                animator2.setInterpolator((Interpolator) null);
            }
            // Each child is added with play and no before, after or with ordering, so all children
            // start together.
            animatorSet.play(animator2);
        }
        return animatorSet;
    }
}
