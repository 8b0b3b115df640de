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
    public static final long DEFAULT_DURATION = 1500L;
    public static Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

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

    @NonNull
    public static ObjectAnimator createAnimator(@NonNull String str, long j, Interpolator interpolator) {
        ObjectAnimator ofFloat = new ObjectAnimator();
        ofFloat.setInterpolator(interpolator);
        if (j <= 0) {
            j = 1500;
        }
        ofFloat.setDuration(j);
        ofFloat.setPropertyName(str);
        return ofFloat;
    }

    @NonNull
    public static Animator fromAlpha(BaseAnimation animation) {
        com.didi.map.outer.model.animation.FadeAnimation alphaAnimation = (com.didi.map.outer.model.animation.FadeAnimation) animation;
        return alphaAnimator(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator alphaAnimator(float f, float f2, long j) {
        return floatAnimator("alpha", f, f2, j, DEFAULT_INTERPOLATOR);
    }

    public static Animator alphaAnimator(float f, float f2, long j, Interpolator interpolator) {
        return floatAnimator("alpha", f, f2, j, interpolator);
    }

    @NonNull
    public static Animator fromAngle(BaseAnimation animation) {
        RotateAnimation angleAnimation = (RotateAnimation) animation;
        return angleAnimator(angleAnimation.getFromAngle(), angleAnimation.getToAngle(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator angleAnimator(float f, float f2, long j) {
        return floatAnimator("angle", f, f2, j, DEFAULT_INTERPOLATOR);
    }

    public static Animator angleAnimator(float f, float f2, long j, Interpolator interpolator) {
        return floatAnimator("angle", f, f2, j, interpolator);
    }

    @NonNull
    public static Animator fromTranslate(BaseAnimation animation) {
        TranslateAnimation translateAnimation = (TranslateAnimation) animation;
        return positionAnimator(translateAnimation.getLatLngFrom(), translateAnimation.getLatLngTo(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator positionAnimator(@NonNull LatLng latLng, @NonNull LatLng latLng2, long j) {
        return latLngAnimator("position", latLng, latLng2, j, DEFAULT_INTERPOLATOR);
    }

    public static Animator positionAnimator(@NonNull LatLng latLng, @NonNull LatLng latLng2, long j, Interpolator interpolator) {
        return latLngAnimator("position", latLng, latLng2, j, interpolator);
    }

    @NonNull
    public static Animator fromScale(BaseAnimation animation) {
        ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
        return scaleAnimator(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY(), animation.getDuration(), animation.getInterpolator());
    }

    public static Animator scaleAnimator(float f, float f2, float f3, float f4, long j) {
        return pointAnimator("scale", f, f2, f3, f4, j, DEFAULT_INTERPOLATOR);
    }

    public static Animator scaleAnimator(float f, float f2, float f3, float f4, long j, Interpolator interpolator) {
        return pointAnimator("scale", f, f2, f3, f4, j, interpolator);
    }

    public static Animator floatAnimator(@NonNull String str, float f, float f2, long j, Interpolator interpolator) {
        ObjectAnimator createAnimator = createAnimator(str, j, interpolator);
        createAnimator.setFloatValues(f, f2);
        return createAnimator;
    }

    public static Animator latLngAnimator(@NonNull String str, @NonNull LatLng latLng, @NonNull LatLng latLng2, long j, Interpolator interpolator) {
        ObjectAnimator createAnimator = createAnimator(str, j, interpolator);
        createAnimator.setObjectValues(latLng, latLng2);
        createAnimator.setEvaluator(new LatLngEvaluator());
        return createAnimator;
    }

    public static Animator pointAnimator(@NonNull String str, float f, float f2, float f3, float f4, long j, Interpolator interpolator) {
        ObjectAnimator createAnimator = createAnimator(str, j, interpolator);
        createAnimator.setObjectValues(new PointF(f, f3), new PointF(f2, f4));
        createAnimator.setEvaluator(new PointFEvaluator());
        return createAnimator;
    }

    @NonNull
    public static Animator toAnimatorSet(BaseAnimation animation) {
        AnimationSet animationSet = (AnimationSet) animation;
        long duration = animationSet.getDuration();
        boolean shareInterpolator = animationSet.isShareInterpolator();
        Interpolator interpolator = animationSet.getInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();
        if (duration <= 0) {
            duration = DEFAULT_DURATION;
        }
        animatorSet.setDuration(duration);
        if (shareInterpolator) {
            Interpolator setInterpolator = interpolator;
            if (interpolator == null) {
                setInterpolator = DEFAULT_INTERPOLATOR;
            }
            animatorSet.setInterpolator(setInterpolator);
        }
        for (BaseAnimation animator : animationSet.getAnimations()) {
            Animator animator2 = toAnimator(animator);
            if (shareInterpolator) {
                animator2.setInterpolator((Interpolator) null);
            }
            animatorSet.play(animator2);
        }
        return animatorSet;
    }
}
