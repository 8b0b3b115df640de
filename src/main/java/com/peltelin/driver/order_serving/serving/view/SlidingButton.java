package com.peltelin.driver.order_serving.serving.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class SlidingButton extends LinearLayout implements ISlidingButton {


    /**
     * Set only by this view's own ACTION_DOWN; handleTouch ignores events until then.
     */
    public boolean touchDown = false;//是否进入down状态
    public float downX = 0; //down状态X的位置信息
    /**
     * Fraction of width that must be passed: 0.4 of a 500px parent means more than 200px on
     * release completes the slide.
     */
    public static final float THRESHOLD_RATIO = 0.4f;
    public OnSlidListener slidListener;
    public boolean showBackSlid;

    public TextView sliderTextView;
    public TextView feeTitleView;
    public TextView feeTextView;

    public SlidingButton(Context context) {
        super(context);
        initView();
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hh_main_sliding_button_view, this);
        sliderTextView = findViewById(R.id.slider_text_view);
        feeTitleView = findViewById(R.id.fee_text_title);
        feeTextView = findViewById(R.id.fee_text_view);
        setFeeTextVisible(false);
    }

    @Override
    public String getSliderText() {
        return sliderTextView.getText().toString();
    }

    @Override
    public void setSliderText(String text) {
        sliderTextView.setText(text);
    }

    @Override
    public void setSliderTextColor(int color) {
        sliderTextView.setTextColor(color);
    }

    @Override
    public void setSliderTextSize(float size) {
        sliderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setFeeText(String title) {
        feeTextView.setText(title);
    }

    @Override
    public void setFeeTextSize(float size) {
        feeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    @Override
    public void setFeeTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            feeTitleView.setVisibility(View.VISIBLE);
            feeTitleView.setText(title);
        } else {
            feeTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFeeTextColor(int textColor) {
        feeTextView.setTextColor(textColor);
    }

    @Override
    public void setFeeTextVisible(boolean showFee) {
        int visible = showFee ? View.VISIBLE : View.GONE;
        feeTextView.setVisibility(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }
        // Returns false so the DOWN passes on to the parent, whose listener calls handleTouch.
        return false;
    }

    public void reset() {
        setTranslationX(0);
        touchDown = false;
        downX = 0;
    }

    public void handleTouch(MotionEvent event) {
        // Without a DOWN on the button itself, dragging elsewhere on the parent does nothing.
        if (!touchDown) { //如果组件不在滑动的状态下，直接return
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, only the horizontal distance from the DOWN point decides; vertical
            // movement is ignored.
            int offset = (int) (event.getX() - downX);
            // The release threshold uses the parent width, while moveSlider uses the button's own
            // width for its threshold.
            int threadHold = (int) (THRESHOLD_RATIO * ((View) getParent()).getWidth());
            if (offset > threadHold) {
                animateOut(event);
            } else {
                //回弹动画
                if (showBackSlid) {
                    animateBack(event);
                } else {
                    reset();
                }
                // Called on every short release, so a listener must be set before touches arrive.
                slidListener.onSlideReset();
            }
        } else {
            moveSlider(event);
        }
    }

    public final void animateBack(MotionEvent event) {
        Animator backAnimator = ObjectAnimator.ofFloat(SlidingButton.this, "translationX",
                event.getX() - downX, 0);
        backAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        backAnimator.start();
    }

    /**
     * 移动sliding button
     */
    public void moveSlider(MotionEvent event) {
        int distance = (int) (event.getX() - downX);
        // Leftward drags are ignored, so the button never moves left of its start.
        if (distance > 0) {
            setTranslationX(distance);
            // Example: button 300px wide, drag 60px gives 60 / 120 = 0.5.
            float ratio = distance / (THRESHOLD_RATIO * getWidth());
            slidListener.onSliding(ratio);
            if (distance >= (int) (THRESHOLD_RATIO * getWidth())) {
                // Fires on every move event past the threshold, not just once.
                slidListener.onThresholdReached();
            }
        }
    }


    public final void animateOut(MotionEvent event) {
        Animator outAnimator = ObjectAnimator.ofFloat(SlidingButton.this, "translationX",
                event.getX() - downX, ((View) getParent()).getWidth() + getWidth());
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (slidListener != null) {
                    slidListener.onSlideCompleted();
                }
            }
        });
        outAnimator.start();

    }

    /**
     * The default does not animate back; a short release snaps to 0 through reset.
     */
    public void setListener(OnSlidListener listener) {
        setSlidListener(listener, false);
    }

    public void setSlidListener(OnSlidListener listener, boolean showBackSlid) {
        this.slidListener = listener;
        this.showBackSlid = showBackSlid;

    }

    public interface OnSlidListener {
        void onSliding(float offsetRatio);

        void onSlideCompleted();

        void onSlideReset();

        void onThresholdReached();

    }
}
