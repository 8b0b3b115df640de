package com.kf.universal.base.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kf.universal.pay.onecar.R;

/**
 * 该类存放支付框架的动画效果
 */
public class AnimationHelper {
    //底部出入框的动画

    public static void slideOutBottom(final View view, Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }

        // Cancels any running animation so the new one starts from its first frame.
        view.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_out);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    public static void slideInBottom(final View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_in));
    }

    public static void fadeOut(final View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        Animation        animation         = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the view only once the fade finishes, so the fade stays visible until
                // then.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /* ----------------- 渠道选择 start------------------------*/

    public static void fadeInChannelSelect(final View view) {
        if (view == null) {
            return;
        }

        view.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.channel_selelct_fade_in);
        // Delays the fade-in by 100 ms after startAnimation.
        animation.setStartOffset(100);
        view.startAnimation(animation);
    }

    public static void fadeOutChannelSelect(final View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.channel_selelct_fade_out));
    }

    /* ----------------- 渠道选择 end------------------------*/

}
