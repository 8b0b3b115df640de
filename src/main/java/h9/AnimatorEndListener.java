package h9;

import android.animation.Animator;
import android.animation.ValueAnimator;

// this class represents the concept of what to do, if an animation finishes or is cancelled
public abstract class AnimatorEndListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Set when the animation is cancelled and reset when it starts again, so a restarted animator
     * reusing this listener reports only its own run.
     */
    public boolean wasCancelled;

    /**
     * Empty so subclasses only have to implement onEnd and onCancelled.
     */
    @Override public void onAnimationUpdate(ValueAnimator animation) {
    }

/**
* Notifies the start of the animation.
*
* @param animation The started animation.
*/
    @Override public void onAnimationStart(Animator animation) {
        wasCancelled = false;
    }

/**
* Notifies the repetition of the animation.
*
* @param animation The animation which was repeated.
*/
    @Override public void onAnimationRepeat(Animator animation) {
    }

/**
* Notifies the cancellation of the animation.
*
* @param animation The animation which was canceled.
*/
@Override public void onAnimationCancel(Animator animation) {
    wasCancelled = true;
}

/**
* Notifies the end of the animation.
*
* @param animation The animation which reached its end.
*/
@Override public void onAnimationEnd(Animator animation) {
    // Android calls onAnimationEnd after onAnimationCancel too, so the flag set there is what
    // routes a cancelled run to onCancelled instead of onEnd.
    if (wasCancelled) {
        onCancelled();
    } else {
        onEnd();
    }
}

/**
 * do something when finishing normally
 */
public abstract void onEnd();

/**
 * do something when cancelled
 */
public abstract void onCancelled();

}
