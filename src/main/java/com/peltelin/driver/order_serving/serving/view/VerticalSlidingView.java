package com.peltelin.driver.order_serving.serving.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class VerticalSlidingView extends LinearLayout {
    public static final long ANIMATION_DURATION = 500; // 动画持续时间（毫秒）
    public static final float SLIDE_OFFSET = 100; // 滑动位移量（像素）
    /**
     * Negative, so the old text moves up while the new text rises from 100px below.
     */
    public static final float SLIDE_UP_OFFSET = -100; // 滑动位移量（像素）

    public TextView textViewOne;
    public TextView textViewTwo;
    /**
     * An even count means textViewOne shows the current text; each setText flips which view is
     * used.
     */
    public int currentIndex = 0;

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalSlidingView(Context context) {
        super(context);
        initView();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.hh_main_vertical_sliding_layout, this);
        textViewOne = findViewById(R.id.text_view_one);
        textViewTwo = findViewById(R.id.text_view_two);
    }


    public final void animateOut(View view) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, SLIDE_UP_OFFSET);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimation);

        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    public final void animateIn(View view) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", SLIDE_OFFSET, 0);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimation);

        animatorSet.setDuration(ANIMATION_DURATION);
        // Made visible before starting so the fade-in is seen even if the view was hidden.
        view.setVisibility(VISIBLE);
        animatorSet.start();
    }

    public void setText(String text) {
        // The view that slides out keeps its old text and ends at alpha 0; it is reused for the
        // text after next.
        if (currentIndex % 2 == 0) {
            currentIndex++;
            animateOut(textViewOne);
            textViewTwo.setText(text);
            animateIn(textViewTwo);
        } else {
            currentIndex++;
            animateOut(textViewTwo);
            textViewOne.setText(text);
            animateIn(textViewOne);
        }
    }
}
