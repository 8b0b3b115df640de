package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.ScreenUtils;

/**
 * Spinner drawn on top of the image: a filled dot, a gradient ring and a small marker, all
 * rotating together while loading.
 */
public class RefreshLoadingView extends ImageView {    public static final int LOADING_PERIOD_MS = 500;
    public static final int DEFAULT_DOT_RADIUS_DP = 9;
    public static final int FULL_CIRCLE_DEG = 360;
    public static final int  RING_WIDTH_DP= 1;

    public static final int START_ANGLE_DEG = -90;    public static final int DOT_STROKE_DP = 1;
    public static final int REFRESH_INTERVAL_MS = 20;
    public static final String COLOR_ORANGE = "#ff8D2A";    public static final String COLOR_ACCENT = COLOR_ORANGE;    public static final String COLOR_PALE = "#ffDFC6";    public static final String COLOR_LIGHT = COLOR_PALE;
    public RectF arcBounds;
    public int centerX;
    public int centerY;
    public int dotColor;
    public int dotRadius;    public Paint arcPaint;
    public int gradientEndColor;
    public int gradientStartColor;    public Paint centerPaint;
    public int markerRadius;
    public int markerColor;
    public Paint markerPaint;
    /**
     * A step of 14.4 degrees every 20 ms gives 25 steps, 500 ms, per full turn.
     */
    public int measuredWidth;public int measuredHeight;public int ringWidth;public float currentAngle;public float rotationStep;public boolean loading;    public SweepGradient gradient;
    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The -1 values mean "not measured yet"; onDraw draws nothing until onMeasure sets a
        // positive centre.
        measuredWidth = -1;
        measuredHeight = -1;
        centerX = -1;
        centerY = -1;
        currentAngle = START_ANGLE_DEG;
        loading = false;
        initPaints();
    }



    public final void initPaints() {
        gradientEndColor = Color.parseColor(COLOR_ACCENT);
        gradientStartColor = Color.parseColor(COLOR_LIGHT);
        dotColor = Color.parseColor(COLOR_PALE);
        markerColor = Color.parseColor(COLOR_ACCENT);
        dotRadius = ScreenUtils.dpToPx(DEFAULT_DOT_RADIUS_DP);
        ringWidth = ScreenUtils.dpToPx(RING_WIDTH_DP);
        markerRadius = ScreenUtils.dpToPx(DOT_STROKE_DP);
        // The flag 1 is Paint.ANTI_ALIAS_FLAG.
        centerPaint = new Paint(1);
        centerPaint.setColor(dotColor);
        centerPaint.setStrokeWidth(0f);
        markerPaint = new Paint(1);
        markerPaint.setColor(markerColor);
        arcBounds = new RectF();
        rotationStep = 14.4f;
        arcPaint = new Paint(1);
    }

    public void startLoading() {
        loading = true;
        // postInvalidate lets these be called off the UI thread; stopping redraws once more, and
        // that frame schedules no next one.
        postInvalidate();
    }

    public void stopLoading() {
        loading = false;
        postInvalidate();
    }

    public final void advanceAngle() {
        if (loading) {
            // Modulo keeps the angle in the range -360 to 360 so the float does not grow without
            // bound during long loading.
            currentAngle = (currentAngle + rotationStep) % FULL_CIRCLE_DEG;
            // Each frame schedules the next one only while loading, so animation stops by itself
            // after stopLoading.
            postInvalidateDelayed(REFRESH_INTERVAL_MS);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerX > 0 && centerY > 0) {            canvas.save();
            // The rotation is around the centre, so the marker placed at centerX + dotRadius
            // circles along the ring edge.
            canvas.rotate(currentAngle, centerX, centerY);            canvas.drawCircle(centerX, centerY, dotRadius, centerPaint);            canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint);            canvas.drawCircle(centerX + dotRadius, centerY, markerRadius, markerPaint);            canvas.restore();
            advanceAngle();
        }
    }
    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        if (measuredWidth > 0 && measuredHeight > 0) {
            centerX = measuredWidth / 2;
            centerY = measuredHeight / 2;
            int radius = dotRadius;
            // The gradient and bounds depend on the measured centre and are rebuilt on each
            // measure pass with a positive size.
            gradient = new SweepGradient(centerX, centerY, new int[]{gradientStartColor, gradientEndColor}, null);
            arcPaint.setShader(gradient);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(ringWidth);
            arcBounds.set(centerX - radius
                    , centerY - radius
                    , centerX + radius
                    , centerY + radius);
        }
    }

}
