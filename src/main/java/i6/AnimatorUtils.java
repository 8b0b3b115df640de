package i6;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimatorUtils {
    public static final int ANIMATION_DURATION = 300;    //动画持续时间300ms

    /**
     * Starts the animation immediately and returns it so the caller can cancel it. A null listener
     * is allowed and every callback is then skipped.
     */
    public static ValueAnimator animateInt(int start, int end, final IntAnimationListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    // ofInt produces Integer values, so this cast is sound.
                    listener.onUpdate((int) animation.getAnimatedValue());
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so onEnd fires in that case
                // too.
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                //do nothing
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                //do nothing
            }
        });
        animator.start();
        return animator;
    }
}
