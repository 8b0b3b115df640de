package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import anim.InterpolatorFactory;
import bubble.BubbleCallback;
import bubble.BubbleCard;
import bubble.BubbleRequest;
import manager.BubbleManager;

/**
 * 出发地推荐气泡的展示管理
 */
public class DepartureTipManager {
    /**
     * Lazy singleton with no locking, so it must only be used from one thread. destroy() clears it
     * so the next getInstance() builds a fresh one.
     */
    public static DepartureTipManager instance;

    public View view;
    public DismissListener listener;
    public ObjectAnimator animator;

    public static DepartureTipManager getInstance() {
        if (instance == null) {
            instance = new DepartureTipManager();
        }
        return instance;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Only one bubble is requested per instance. When the bubble manager returns no card, nothing
     * is attached.
     */
    public void show(ViewGroup recommendLayout) {
        if (view != null) {
            return;
        }

        BubbleRequest tip = new BubbleRequest("departure_rec_type", new BubbleCallback() {
            @Override
            public void onHide() {
                // A hide coming from the bubble manager also tells the dismiss listener. A user
                // close does not, and only clears the showing flag.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onClose() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                    BubbleManager.getInstance().setShowing("departure_rec_type", false);
                }
            }

            @Override
            public boolean isVisible() {
                return view != null && view.getVisibility() ==View.VISIBLE;
            }
        });
        BubbleCard card = BubbleManager.getInstance().request(tip);
        if (card == null) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        view = card.getView();
        attachView(recommendLayout);
    }

    public final void attachView(ViewGroup recommendLayout) {
        if (view == null || recommendLayout == null) {
            return;
        }
        // The recommend container is cleared so the bubble becomes its only child.
        recommendLayout.removeAllViews();

        // The view is detached from any old parent first, since addView throws if the view already
        // has one.
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeView(view);
        }
        recommendLayout.addView(view);
    }

    public void destroy() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (animator != null) {
            animator.cancel();
        }
        // The view is dropped and the bubble unregistered, so a later show() can request again.
        instance = null;
        view = null;
        BubbleManager.getInstance().remove("departure_rec_type");
    }

    public void showView() {
        if (view == null) {
            return;
        }

        // The showing flag and slide-in only run on a change from not-visible. Calling this again
        // while shown does not restart the animation.
        if (view.getVisibility() != View.VISIBLE) {
            BubbleManager.getInstance().setShowing("departure_rec_type", true);
            animateIn();
        }
        view.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public final void animateIn() {
        if (view == null) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Slides up from one view height below. If the view has not been laid out, getHeight is 0
        // and nothing moves.
        animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorFactory.getInstance().getInterpolator());
        animator.start();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
