package presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.orange.KeyboardStateProvider;
import com.didi.map.sdk.assistant.orange.OrangeManager;
import com.didi.map.sdk.assistant.orange.OrangePresenter;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.sdk.assistant.orange.sug.SugOrangeView;

import animation.AnimationListener;
import animation.Animator;
import animation.SlideAnimator;
import logging.AssistantLogger;

/**
 * Presenter that slides the orange view with the soft keyboard. It also records whether the
 * keyboard is showing, for isKeyboardShowing().
 */
public class SugOrangePresenter extends OrangePresenter implements KeyboardStateProvider {
    public static final String TAG = "SugOrangePresenter";
    public String subType;
    public Bundle extras;

    @Override
    public void bindListener(OrangeManager.Listener listener) {
        // Binding a listener starts showing at once, so showView() always runs with the listener
        // already set.
        super.bindListener(listener);
        showView();
    }

    public SugOrangePresenter(Context context, String type) {
        this(context, type, null);
    }

    public SugOrangePresenter(Context context, String type, String subType) {
        this(context, type, subType, null);
    }

    public SugOrangePresenter(Context context, String type, String subType, Bundle extras) {
        super(context, type);
        this.subType = subType;
        this.extras = extras;
    }

    public Animator animator;

    /**
     * 开始显示
     */
    public void showView() {
        // When the context is not showable, no animator is created and animator stays null.
        if (isShowable(mContext)) {
            if (orangeView instanceof SugOrangeView) {
                animator = new SlideAnimator();
                View targetView = (View) orangeView;
                animator.start(targetView, new AnimationListener() {
                    @Override
                    public void onShow(final int keyboardHeight) {
                        // Set before the showable check so the keyboard state stays accurate even
                        // when the view is hidden.
                        keyboardShowing = true;
                        if (!isShowable(mContext)) {
                            targetView.setVisibility(View.GONE);
                        } else {
                            runShow();
                        }
                        int height = targetView.getMeasuredHeight();
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                // move the view so that its bottom edge sits at keyboardHeight
                                int[] pts = new int[2];
                                targetView.getLocationInWindow(pts);
                                // Example: keyboardHeight 900, view top at 600, height 100 gives t
                                // = 200, so the bottom edge lands at 600 + 100 + 200 = 900.
                                int t = keyboardHeight - pts[1] - targetView.getMeasuredHeight();
                                targetView.setTranslationY(targetView.getTranslationY() + t);
                            }
                        };
                        // A measured height of 0 means the view has not been laid out. It is
                        // measured unconstrained and the offset is posted, so the window location
                        // is read after the next layout pass.
                        if (height == 0) {
                            targetView.measure(0, 0);
                            targetView.post(r);
                        } else {
                            r.run();
                        }
                    }

                    @Override
                    public void onHide(int Y) {
                        keyboardShowing = false;
                        // Translation is cleared on hide so the next show computes its offset from
                        // the untranslated position.
                        targetView.setVisibility(View.GONE);
                        targetView.setTranslationY(0);
                    }
                });
            } else if (orangeView instanceof FloatOrangeView) {
                animator = new SlideAnimator(true);
                View targetView = (View) orangeView;
                animator.start(targetView, new AnimationListener() {
                    // Per-listener memory of the last height. It starts at 0, so the first onShow
                    // is never skipped.
                    public int lastKeyboardHeight = 0;

                    @Override
                    public void onShow(final int keyboardHeight) {
                        // A repeated show event at the same height while already showing is
                        // ignored, so the view is not re-shown or moved again.
                        if (keyboardShowing && lastKeyboardHeight == keyboardHeight) {
                            AssistantLogger.getInstance().log("SugOrangePresenter", "keyBoardShow but no change");
                            return;
                        }
                        keyboardShowing = true;
                        lastKeyboardHeight = keyboardHeight;
                        if (!isShowable(mContext)) {
                            targetView.setVisibility(View.GONE);
                        } else {
                            runShow();
                        }
                        int height = targetView.getMeasuredHeight();
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                // move the view so that its bottom edge sits at keyboardHeight
                                int[] pts = new int[2];
                                targetView.getLocationInWindow(pts);
                                int t = keyboardHeight - pts[1] - targetView.getMeasuredHeight();
                                targetView.setTranslationY(targetView.getTranslationY() + t);
                            }
                        };
                        if (height == 0) {
                            targetView.measure(0, 0);
                            targetView.post(r);
                        } else {
                            r.run();
                        }
                    }

                    @Override
                    public void onHide(int Y) {
                        keyboardShowing = false;
                        targetView.setVisibility(View.GONE);
                        targetView.setTranslationY(0);
                    }
                });
            }

        }
    }

    public boolean keyboardShowing;

    @Override
    public boolean isKeyboardShowing() {
        return this.keyboardShowing;
    }

    /**
     * Removes the on-keyboard icon from the activity's content view. It returns true only when the
     * icon was found and removed, and false for a non-activity context or a finishing or destroyed
     * activity.
     */
    public final boolean removeOrangeIcon() {

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                log("tryRemoveView for mContext is activity is finished");
                return false;
            } else {
                ViewGroup win = (ViewGroup) activity.getWindow().getDecorView();
                if (win == null) {
                    log("tryRemoveView for rootView is null");
                    return false;
                }
                ViewGroup contentView = (ViewGroup) win.findViewById(android.R.id.content);
                if (contentView == null) {
                    log("tryRemoveView for contentView  is null");
                    return false;
                }
                View touchView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
                if (touchView != null) {
                    log("tryRemoveView has already attach");
                    contentView.removeView(touchView);
                    return true;
                }
            }

        } else {
            log("tryRemoveView for mContext is not activity ");
            return false;
        }
        return false;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Hides a visible view before the animator is detached from it.
        if (orangeView != null && orangeView.getRealView() != null && orangeView.getRealView().getVisibility() == View.VISIBLE) {
            orangeView.setVisibility(View.GONE);
        }

        if (animator != null) {
            animator.detach((View) orangeView);
        }

        // The keyboard icon is looked up and removed only for FloatOrangeView.
        if(orangeView instanceof FloatOrangeView) {
            removeOrangeIcon();
        }

        // The superclass is torn down last, after this class has cleaned up its view and animator.
        super.onDestroy();
    }

}
