package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltelin.driver.R;

import slider.SlideCompleteListener;
import sliderview.SliderContract;
import viewutil.BackgroundLoader;

public class SliderBottom extends FrameLayout implements ISliderBottom, SliderContract.SliderView {

    public static final float DEFAULT_TEXT_SIZE = 21f;
    public FrameLayout slidLayout;
    public SlidingButton slidingButton;
    public ImageView rightImage;
    public float sliderTextSize;
    public boolean slideCompleted;
    public String sliderText;//滑动文字
    public int sliderTextColor;
    public String feeText;
    public int feeTextColor;
    public float feeTextSize;

    /**
     * This constructor skips initView, so the child view fields stay null and any setter here
     * throws.
     */
    public SliderBottom(Context context) {
        super(context);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.hh_main_slider_bottom_view, this);
        slidingButton = findViewById(R.id.sl_button);
        rightImage = findViewById(R.id.right_image);
        slidLayout = findViewById(R.id.sl_layout);

        //获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBottom);
        sliderText = typedArray.getString(R.styleable.SliderBottom_slideText);
        sliderTextColor = typedArray.getColor(R.styleable.SliderBottom_slideTextColor, Color.WHITE);
        // The default 21 is used as raw pixels, because SlidingButton applies sizes with
        // COMPLEX_UNIT_PX.
        sliderTextSize = typedArray.getDimension(R.styleable.SliderBottom_slideTextSize, DEFAULT_TEXT_SIZE);
        feeText = typedArray.getString(R.styleable.SliderBottom_feeText);
        feeTextColor = typedArray.getColor(R.styleable.SliderBottom_feeTextColor,Color.WHITE);
        feeTextSize = typedArray.getDimension(R.styleable.SliderBottom_feeTextSize,DEFAULT_TEXT_SIZE);
        typedArray.recycle();

        setSliderText(sliderText);
        setSliderTextSize(sliderTextSize);
        setSliderTextColor(sliderTextColor);
        setFeeText(feeText);
        setFeeTextSize(feeTextSize);
        setFeeTextColor(feeTextColor);
        slidingButton.setGravity(Gravity.CENTER);
        setForegroundGravity(Gravity.CENTER);
    }

    @Override
    public String getSliderText() {
        return slidingButton.getSliderText();
    }

    @Override
    public boolean isSliderEnabled() {
        return slidingButton.isEnabled();
    }

    @Override
    public void setSliderBackground(int sliderBgRes, int leftBgRes) {
        BackgroundLoader.loadBackground(slidingButton, sliderBgRes, true, 3);
        BackgroundLoader.loadBackground(slidLayout, leftBgRes, true, 3);
    }


    /**
     * 1s 后解锁
     */
    public final void unlockAfterDelay() {
        // Runs on the calling thread's looper, so this must be called from a thread that has one,
        // such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setClickable(true);//设置可点击
                slideCompleted = false;
            }
        }, 1000);
    }

    private void setRightWidth(float scale) {
        rightImage.setScaleX(scale);
        rightImage.setScaleY(scale);
    }


    @Override
    public void setClickable(boolean clickable) {
        // Re-enabling also snaps the button back to its start and clears its touch state.
        if (clickable) {
            slidingButton.reset();
        }
        slidingButton.setEnabled(clickable);
        slidLayout.setEnabled(clickable);
    }

    @Override
    public void setFeeText(String text) {
        slidingButton.setFeeText(text);
    }

    @Override
    public void setFeeTextColor(int color) {
        slidingButton.setFeeTextColor(color);
    }

    @Override
    public void setFeeTextSize(float size) {
        slidingButton.setFeeTextSize(size);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        slidingButton.setFeeTextVisible(visible);
    }

    @Override
    public void setFeeTitle(String title) {
        slidingButton.setFeeTitle(title);
    }

    @Override
    public void setSliderText(String text) {
        slidingButton.setSliderText(text);
    }

    @Override
    public void setSliderTextColor(int color) {
        slidingButton.setSliderTextColor(color);
    }

    @Override
    public void setSliderTextSize(float size) {
        slidingButton.setSliderTextSize(size);
    }

    @Override
    public void setViewListener(final SlideCompleteListener selListener) {
        slidLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // All touches on the layout are forwarded and consumed, so the button is moved
                // through handleTouch rather than its own touch handling.
                slidingButton.handleTouch(event);
                return true;
            }
        });
        slidingButton.setListener(new SlidingButton.OnSlidListener() {
            @Override
            public void onSliding(float offsetRatio) {
                // Ratio reaches 1 at the threshold; clamping keeps the right image scale at most 1
                // beyond that.
                float scale = offsetRatio > 1.0f ? 1.0f : offsetRatio;
                setRightWidth(scale);
            }

            @Override
            public void onSlideCompleted() {
                // The flag blocks a second completion during the 1s lock, for example if an
                // animation end fires twice.
                if (selListener != null && !slideCompleted) {
                    slideCompleted = true;
                    // Disable before notifying so a touch during the callback cannot start another
                    // slide.
                    setClickable(false);
                    unlockAfterDelay();
                    selListener.onSlideComplete();//完成解锁
                    rightImage.clearAnimation();

                }
            }

            @Override
            public void onSlideReset() {

            }

            @Override
            public void onThresholdReached() {
                setRightWidth(1);
                rightImage.clearAnimation();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
