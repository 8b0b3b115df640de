package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Default corner radius is 4 dp converted to pixels.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4.0F);

    @Nullable
    public Path roundPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateRadius(float radius, boolean refresh) {
        this.radius = radius;
        // The clip path is built lazily from the radius, so drop the cached one.
        roundPath = null;
        // With refresh false the new radius shows only on the next redraw.
        if (refresh) {
            invalidate();
        }
    }

    public void setRadius(float radius) {
        updateRadius(radius, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path depends on the size, so drop the cached one.
        roundPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is built from the measured size at first draw and then reused until a size
        // change or updateRadius clears it.
        if (roundPath == null) {
            roundPath = new Path();
            float w = getMeasuredWidth();
            float h = getMeasuredHeight();
            roundPath.addRoundRect(0, 0, w, h, radius, radius, Path.Direction.CW);
        }
        // The clip must be applied before super.onDraw so the image is drawn inside the rounded
        // rectangle; clipping afterwards would not affect it.
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
    }
}
