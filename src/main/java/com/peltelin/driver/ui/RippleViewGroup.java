package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.peltelin.driver.R;

import java.util.ArrayList;

/**
 * Concentric ripple layer that sits centred in this layout; the ripples are shown and hidden on a
 * fixed cycle, and the cycle follows the host lifecycle while started.
 */
public class RippleViewGroup extends RelativeLayout {
    public static final int DEFAULT_DURATION = 3000;
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_RIPPLE_AMOUNT = 6;

    public RelativeLayout.LayoutParams layoutParams;
    public Paint paint;

    public ArrayList<RippleView> ripples = new ArrayList<>();
    public ArrayList<Animation> animations;
    public int rippleColor;
    public float strokeWidth;
    public float radius;
    public int duration;
    public int rippleAmount;
    public int rippleType;
    public int interval;
    public Handler handler = new Handler();
    public boolean running = false;
    public boolean animationRunning;
    /**
     * Shows the ripples for one duration, then hides them for 1200 ms. A cycle shorter than the
     * last ripple's start offset cuts the later ripples off before they begin.
     */
    public Runnable rippleRunnable = new Runnable() {

        @Override
        public void run() {
            if (isRunning()) {
                hideRipples();
            } else {
                showRipples();
            }
            handler.postDelayed(this, isRunning() ? duration : 1200);
        }
    };

    public class RippleView extends View {
        public RippleView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Integer division happens before the float widening, so an odd width loses half a
            // pixel. The circle is centred on the view's top-left square.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }

    /**
     * Takes no attributes, so ripples, animations and paint stay unset. Starting the animation
     * then shows nothing, and drawing a ripple would hit a null paint.
     */
    public RippleViewGroup(Context context) {
        super(context);
    }

    public RippleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRippling(context, attrs);
    }

    public RippleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRippling(context, attrs);
    }

    public final void initRippling(Context context, AttributeSet attrs) {
        // Skips all setup in the layout editor, so no child views or animations exist there.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.hh_main_color_main_control_ripple_color));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.main_control_panel_ripple_stroke_width));
        radius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.main_control_panel_ripple_radius));
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION);
        rippleAmount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_AMOUNT);
        rippleType = typedArray.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_TYPE);
        typedArray.recycle();

        // Spreads the ripple starts evenly over one duration. With the defaults, 3000 / 6 gives
        // 500 ms. A rippleAmount of zero throws ArithmeticException here.
        interval = (int) (duration / rippleAmount);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Type 0 is a filled disc, so the stroke is cleared. The view then sizes to exactly 2 ×
        // radius, and onDraw does not shrink the circle.
        if (rippleType == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else
            paint.setStyle(Paint.Style.STROKE);
        paint.setColor(rippleColor);

        // All ripples share one params object sized to the outer edge of the stroke. For example,
        // radius 50 and stroke 4 give a 108 px square.
        layoutParams = new RelativeLayout.LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        //添加波纹动画
        animations = new ArrayList<>();
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(getContext());
            addView(rippleView, layoutParams);
            ripples.add(rippleView);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hh_main_driver_car_listening);
            // Ripple i starts i × interval after the others. The animation plays once and then
            // holds its last frame, which gives the staggered wave look.
            animation.setStartOffset(i * interval);
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(0);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setInterpolator(interpolator);
            rippleView.setAnimation(animation);
            animations.add(animation);
        }

        registerLifecycleObserver();
    }

    public final void registerLifecycleObserver() {
        Context context = this.getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            // Registers only when the context is itself a LifecycleOwner, so a view in a plain
            // context never pauses on its own.
            owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Reacts only after startAnimation, so a pause or resume cannot start ripples
                    // that were never requested.
                    if (animationRunning) {
                        if (event == Lifecycle.Event.ON_PAUSE) {
                            stopRippling();
                        } else if (event == Lifecycle.Event.ON_RESUME) {
                            startRippling();
                        }
                    }
                }
            });
        }
    }

    public final void showRipples() {
        running = true;
        for (int i = 0; i < ripples.size(); i++) {
            ripples.get(i).setVisibility(VISIBLE);
            // The animation must be reset before it is restarted. A finished animation with
            // fill-after would otherwise stay on its final frame.
            animations.get(i).reset();
            ripples.get(i).startAnimation(animations.get(i));
        }
    }


    public final void hideRipples() {
        running = false;
        for (int i = 0; i < ripples.size(); i++) {
            ripples.get(i).setVisibility(INVISIBLE);
            ripples.get(i).clearAnimation();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stopAnimation() {
        stopRippling();
        setAnimationRunning(false);
    }

    /**
     * Removes every pending callback on this handler, which also stops the toggle loop.
     */
    public final void stopRippling() {
        if (isRunning())
            hideRipples();
        handler.removeCallbacksAndMessages(null);
    }

    public void startAnimation() {
        startRippling();
        setAnimationRunning(true);
    }

    public final void startRippling() {
        // Skips while the ripples are showing, so a repeated call cannot queue a second toggle
        // loop.
        if (!isRunning()) {
            handler.removeCallbacksAndMessages(null);
            handler.post(rippleRunnable);
        }
    }

    /**
     * This flag gates the lifecycle observer. It is separate from running, which flips on every
     * toggle.
     */
    private void setAnimationRunning(boolean running) {
        this.animationRunning = running;
    }
}
