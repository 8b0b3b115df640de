package wh0;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/*
 * Keeps track of the state of the animation.
 */
public abstract class AnimationStateListener implements Animator.AnimatorListener {
  /**
   * running is set on start and cleared only after onAnimationDone returns.
   */
  public boolean running = false;
  public boolean cancelled = false;

  /**
   * A cancelled animation still counts as running until its end callback, but is not active.
   */
  public boolean isActive() {
    return running && !cancelled;
  }

  @CallSuper
  @Override
  public void onAnimationStart(Animator animator) {
    cancelled = false;
    running = true;
  }

  @CallSuper
  @Override
  public void onAnimationCancel(Animator animator) {
    cancelled = true;
  }

  /**
   * Final so subclasses hook onAnimationDone; running stays true while it runs, so isActive there
   * reflects cancellation.
   */
  @Override
  public final void onAnimationEnd(Animator animator) {
    onAnimationDone(animator);
    running = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator) {}

  public void onAnimationDone(Animator animator) {}
}
